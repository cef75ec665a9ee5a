/*
 * Drives drag-and-drop reordering of a grid through ItemTouchHelper, with swiping off and
 * long-press dragging left to the caller. getMovementFlags allows moves in all four directions
 * only for item types the non-drag controller reports as draggable, and only while no drag is
 * running. When the dragged item passes over a target, onMove either hands a non-draggable target
 * to the controller for highlighting and refuses the move, or clears the highlight and reports the
 * from and to adapter positions to the move listener. onSelectedChanged turns drag and idle states
 * into start and finish calls on the drag state listener.
 */
package com.raltarex.launcher.controller.helper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;

import com.samsung.android.game.gamehome.dex.launcher.controller.IDragStateListener;
import com.samsung.android.game.gamehome.dex.launcher.controller.IItemMoveListener;
import com.samsung.android.game.gamehome.dex.launcher.controller.INonDragItemController;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;

public class GridItemCallback extends ItemTouchHelper.Callback {
    private static final String TAG = GridItemCallback.class.getSimpleName();
    private IItemMoveListener itemMoveListener;
    private IDragStateListener dragStateListener;
    private INonDragItemController nonDragItemController;
    /**
     * True between the drag and idle state changes; getMovementFlags reads it.
     */
    private boolean isDragStart;
    /**
     * Never changed, so swipe flags are always 0.
     */
    private int swipeFlags = 0;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.d(TAG, "getMovementFlags: isDragStart: " + isDragStart);
        int dragFlags = 0;
        int itemViewType = getItemType(recyclerView, viewHolder);
        // With no controller set, no item can be dragged.
        if (!isDragStart && nonDragItemController != null && nonDragItemController.isPossibleToDrag(itemViewType)) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Log.d(TAG, "onMove: ");
        int itemType = getItemType(recyclerView, target);
        if (nonDragItemController != null) {
            if (!nonDragItemController.isPossibleToDrag(itemType)) {
                nonDragItemController.onNonDragAction(recyclerView, target, itemType);
                // Returning false keeps the dragged item in place, so it cannot be dropped over a
                // non-draggable item.
                return false;
            } else {
                // Moving onto a draggable item clears any highlight left from an earlier
                // non-draggable target.
                nonDragItemController.onIdleAction(recyclerView);
            }
        }

        IItemMoveListener itemMoveListener = getItemMoveListener();
        if (itemMoveListener != null)
            itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public int getItemType(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getAdapter().getItemViewType(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.d(TAG, "onSelectedChanged: actionState: " + actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragStart(viewHolder);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // ItemTouchHelper reports the idle state with a null holder, so dragFinish and the
            // listener get null here.
            dragFinish(viewHolder);
        }

        // Calling the base method keeps ItemTouchHelper's default handling of the selected view.
        super.onSelectedChanged(viewHolder, actionState);
    }

    private void dragStart(RecyclerView.ViewHolder viewHolder) {
        Log.d(TAG, "dragStart: ");
        setDragStart(true);
        IDragStateListener dragStartListener = getDragStateListener();
        if (dragStartListener != null)
            dragStartListener.onDragStarted(viewHolder);
        SAUtilDeX.sendSALog("402", "4011");
        Log.d(TAG, "getMovementFlags: BigData.SA_EV_DEX_LONG_PRESS_AND_DRAG");
    }

    private void dragFinish(RecyclerView.ViewHolder viewHolder) {
        Log.d(TAG, "dragFinish: ");
        setDragStart(false);
        IDragStateListener dragStopListener = getDragStateListener();
        if (dragStopListener != null)
            dragStopListener.onDragFinish(viewHolder);
    }

    private void setDragStart(boolean dragStart) {
        isDragStart = dragStart;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts only when startDrag is called on the ItemTouchHelper, not on a long
        // press.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    public IItemMoveListener getItemMoveListener() {
        return itemMoveListener;
    }

    public void setItemMoveListener(IItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public IDragStateListener getDragStateListener() {
        return dragStateListener;
    }

    public void setDragStateListener(IDragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    public INonDragItemController setNonDragItemController() {
        return nonDragItemController;
    }

    public void setNonDragItemController(INonDragItemController dragAllowed) {
        this.nonDragItemController = dragAllowed;
    }
}

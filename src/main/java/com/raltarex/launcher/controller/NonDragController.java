/*
 * Tracks a long press on grid items and draws a highlight decoration over items that are shown but
 * cannot be dragged. A long click sets wasLongPress and sends the pressed item through
 * onNonDragAction, which moves the single shared decoration onto that item if its view type is the
 * non-draggable one. Releasing or cancelling the touch then runs onIdleAction, which ends the
 * dragging state of the left grid, clears the flag there and removes the highlight.
 * GridItemCallback.onMove also calls onNonDragAction and onIdleAction through the interface while
 * an item is being dragged over others.
 */
package com.raltarex.launcher.controller;

import com.samsung.android.game.gamehome.dex.launcher.controller.INonDragItemController;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.dex.launcher.adapter.GroupGridAdapter;
import com.samsung.android.game.gamehome.dex.launcher.view.GridItemView;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.raltarex.launcher.view.decoration.NonDragItemDecoration;
import com.samsung.android.game.gamehome.R;

public class NonDragController implements INonDragItemController {
    private static final String TAG = NonDragController.class.getSimpleName();
    /**
     * One decoration instance is reused for every highlight, so at most one item is highlighted at
     * a time; it is added to the RecyclerView on highlight and removed before the next one.
     */
    private final NonDragItemDecoration itemDecoration;
    /**
     * Set by onLongClick and cleared by onIdleAction only for the left grid; onTouch acts only
     * while it is set.
     */
    private boolean wasLongPress;

    public NonDragController() {
        itemDecoration = new NonDragItemDecoration();
    }

    @Override
    public void onNonDragAction(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int itemViewType) {
        Log.d(TAG, "onNonDragAction: " + viewHolder + "; itemViewType: " + itemViewType);
        // Views other than grid items clear any existing highlight instead.
        if (isGridItem(viewHolder.itemView)) {
            GridItemView view = (GridItemView) viewHolder.itemView;
            // only re-highlight when the item is not highlighted yet
            if (isPossibleHighlight(itemViewType) && !itemDecoration.isApplyHighlightTo(view)) {
                // The old highlight is removed first so the same decoration is not added to the
                // RecyclerView twice.
                removeHighlight(recyclerView);
                highlight(recyclerView, view);
            }
        } else {
            removeHighlight(recyclerView);
        }
    }

    @Override
    public void onIdleAction(RecyclerView recyclerView) {
        Log.d(TAG, "onIdleAction: ");
        // The GridRecycleView cast is only made for the left grid; other lists still lose the
        // highlight below but keep wasLongPress set.
        if (wasLongPress && recyclerView.getId() == R.id.left_recycler_view) {
            ((GridRecycleView) recyclerView).setDraging(false);
            wasLongPress = false;
        }
        removeHighlight(recyclerView);
    }

    private void removeHighlight(RecyclerView recyclerView) {
        Log.d(TAG, "removeHighlight: ");
        // Skipping when nothing is highlighted avoids removing a decoration that was never added.
        if (itemDecoration.isApplyHighlight()) {
            Log.d(TAG, "removeHighlight: +");
            DragUtils.removeItemDecoration(recyclerView, itemDecoration);
            itemDecoration.removeHighlight();
            recyclerView.invalidate();
        }
    }

    @Override
    public boolean isPossibleToDrag(int itemViewType) {
        // Only the launchable item type may be dragged; ITEM_NON_LAUNCH_DEX items get the
        // highlight instead.
        return GroupGridAdapter.Type.ITEM_LAUNCH_DEX.ordinal() == itemViewType;
    }

    private void highlight(RecyclerView recyclerView, GridItemView gridItem) {
        Log.d(TAG, "highlight: " + gridItem);
        itemDecoration.applyHighlight(gridItem);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.invalidate();
    }

    private boolean isPossibleHighlight(int itemType) {
        return GroupGridAdapter.Type.ITEM_NON_LAUNCH_DEX.ordinal() == itemType;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isThatAction = false;
        Log.d(TAG, "onTouch: event: " + event.getAction());
        // Only the end of a gesture matters; returning true consumes that up or cancel event after
        // a long press.
        if (event.getAction() == MotionEvent.ACTION_UP || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (wasLongPress) {
                isThatAction = true;
                Log.d(TAG, "onTouch: remove highlight");
                if (isGridItem(view)) {
                    // The parent of a grid item is cast to GridRecycleView so onIdleAction can end
                    // the left grid's dragging state.
                    GridRecycleView parent = (GridRecycleView) view.getParent();
                    onIdleAction(parent);
                }
            }
        }
        return isThatAction;
    }

    @Override
    public boolean onLongClick(View view) {
        Log.d(TAG, "onLongClick: apply highlight");
        wasLongPress = true;

        if (isGridItem(view)) {
            GridItemView gridItem = (GridItemView) view;
            RecyclerView gridRecycleView = (RecyclerView) gridItem.getParent();
            RecyclerView.ViewHolder viewHolder = gridRecycleView.findContainingViewHolder(view);
            // Reuses the drag path, so a long press on a non-draggable item highlights it just as
            // hovering a dragged item over it does.
            onNonDragAction(gridRecycleView, viewHolder, getItemType(gridRecycleView, viewHolder));
        }

        // Returning false leaves the long click unconsumed.
        return false;
    }

    public int getItemType(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Reads the view type at the holder's adapter position, which is compared against
        // GroupGridAdapter.Type ordinals elsewhere.
        return recyclerView.getAdapter().getItemViewType(viewHolder.getAdapterPosition());
    }

    private boolean isGridItem(View view) {
        return view.getId() == R.id.dex_grid_item;
    }
}

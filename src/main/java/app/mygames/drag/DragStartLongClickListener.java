/*
 * Turns a long press on a game item into a drag, using the item touch helper held by the drag
 * controller of the holder's click handler. It checks that the item has drag movement flags and
 * that its view sits in the helper's RecyclerView, and only then selects the item for dragging.
 * The press is consumed whenever select mode is off, even if no drag begins.
 */
package app.mygames.drag;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.mygames.LibraryItemClickHandler;

public final class DragStartLongClickListener implements View.OnLongClickListener {
    public final GameViewHolder holder;

    public DragStartLongClickListener(GameViewHolder gameViewHolder) {
        this.holder = gameViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        GameViewHolder gameViewHolder = this.holder;
        LibraryItemClickHandler libraryItemClickHandler = gameViewHolder.actions;
        // A long press starts a drag only while select mode is off.
        if (!(Boolean) libraryItemClickHandler.selectMode.getValue()) {
            ItemTouchHelper touchHelper = libraryItemClickHandler.dragController.itemTouchHelper;
            if (touchHelper != null) {
                // The mask 0xFF0000 keeps only the drag-direction bits of the absolute movement
                // flags. If none are set, the failure is logged and announced for accessibility
                // with a one-based position, so layout position 2 is read out as 3.
                if ((ItemTouchHelper.Callback.convertToAbsoluteDirection(touchHelper.mCallback.getAbsoluteMovementFlags(touchHelper.mRecyclerView, gameViewHolder), touchHelper.mRecyclerView.getLayoutDirection()) & 16711680) == 0) {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                    gameViewHolder.itemView.announceForAccessibility(touchHelper.mRecyclerView.getContext().getString(R.string.dragndroplist_item_cannot_be_dragged, new Object[]{Integer.valueOf(gameViewHolder.getLayoutPosition() + 1)}));
                } else if (gameViewHolder.itemView.getParent() != touchHelper.mRecyclerView) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    // Any earlier velocity tracker is recycled before a fresh one is obtained, so
                    // tracking starts from this press.
                    VelocityTracker velocityTracker = touchHelper.mVelocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    touchHelper.mVelocityTracker = VelocityTracker.obtain();
                    // Zeroing the accumulated offsets makes the drag start from the item's current
                    // place.
                    touchHelper.mDy = 0.0f;
                    touchHelper.mDx = 0.0f;
                    // Action state 2 is ItemTouchHelper's drag state, so this lifts the holder
                    // into a drag.
                    touchHelper.select(gameViewHolder, 2);
                }
            }
            // Returning true consumes the long press even when a check above failed or no touch
            // helper exists.
            return true;
        }
        // In select mode the press is not consumed, which leaves it to other handlers.
        return false;
    }
}

/*
 * Allows dragging in all four directions and turns off swiping. Each onMove swaps two entries of
 * currentTabList, redraws the current tabs' adapter from the lower of the two positions, and
 * raises the flag that the tab-adding listeners also raise, so the benefit page rebuilds its tabs.
 */
package com.samsung.android.game.gamehome.benefit;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.main.BenefitFragment;

import java.util.Collections;

/**
 * Kind 1: dragging a current tab to another place reorders the tabs.
 */
class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final BenefitTabAddActivity activity;

    ItemTouchCallback(int kind, BenefitTabAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 mean a swipe never starts, so onSwiped is never reached.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        // A holder that is not bound to a position reports -1, and the check below rejects the
        // move.
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= activity.currentTabList.size()
                || toPosition >= activity.currentTabList.size()) {
            return false;
        }
        // The two entries are exchanged, not shifted; dropping tab 2 on tab 1 turns [A, B, C] into
        // [A, C, B].
        Collections.swap(activity.currentTabList, fromPosition, toPosition);
        // The lower position, 1 in that example, is passed because that is the first entry that
        // changed.
        activity.currentAdapter.replaceItems(activity.currentTabList, Math.min(fromPosition, toPosition));
        BenefitFragment.setContentReady(true);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * The discovery lists' layout manager: a LinearLayoutManager that logs, instead of crashing on,
 * the inconsistency RecyclerView reports when a list's data changes before it is told.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.w("inconsistent list data: " + e.getMessage());
        }
    }
}

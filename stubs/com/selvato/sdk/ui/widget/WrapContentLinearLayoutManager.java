/*
 * Stand-in for the gamepad SDK's list layout manager (com.selvato.sdk.ui.widget.WrapContentLinearLayoutManager);
 * the SDK's class is not in the tree. A vertical LinearLayoutManager that logs, instead of crashing on,
 * the inconsistency RecyclerView reports when an adapter changes its data without notifying it.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentLinearLayout", "inconsistent adapter data", e);
        }
    }
}

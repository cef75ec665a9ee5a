/*
 * Grid layout manager that can gate vertical scrolling and reports when upward focus movement
 * starts in the top row. onInterceptFocusSearch calls the listener set through
 * setOnEdgeReachedListener. When no listener is set, nothing is reported.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrolledLayoutManager extends GridLayoutManager {

    interface OnEdgeReachedListener {
        void onEdgeReached();
    }

    private boolean scrollEnabled = true;
    private OnEdgeReachedListener edgeListener;

    public ScrolledLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    void setOnEdgeReachedListener(OnEdgeReachedListener listener) {
        edgeListener = listener;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the grid orientation to allow it; scrollEnabled starts
        // true.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View v = super.onFocusSearchFailed(focused, direction, recycler, state);

        // upward search finds nothing when no other focusable view was returned
        return !(focused != v && (v == null || v.hasFocusable())) && direction == View.FOCUS_UP ? null : v;
    }


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View nextFocused = super.onInterceptFocusSearch(focused, direction);


        if (direction == View.FOCUS_UP) {
            int position = getPosition(focused);
            // The check uses the adapter position of the focused view, and with 4 spans positions
            // 0 through 4 trigger the callback. The default search result is returned either way.
            if (position <= getSpanCount() && edgeListener != null) {
                edgeListener.onEdgeReached();
            }
        }

        return nextFocused;
    }
}

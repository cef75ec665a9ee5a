/*
 * Grid layout manager that lets callers switch vertical scrolling off and reports upward focus
 * moves from the top of the grid through a callback, leaving the focus result itself unchanged.
 */
package com.raltarex.launcher.controller;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

public class ScrolledLayoutManager extends GridLayoutManager {
    interface IFocused {
        void getFocus();
    }

    private boolean enableVerticalScroll = true;
    private IFocused mIFocused;

    public ScrolledLayoutManager(Context context, int horizontal) {
        // The int is passed on to GridLayoutManager as the span count.
        super(context, horizontal);
    }

    public boolean isEnableVerticalScroll() {
        return enableVerticalScroll;
    }

    public void setEnableVerticalScroll(boolean enableVerticalScroll) {
        this.enableVerticalScroll = enableVerticalScroll;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View v = super.onInterceptFocusSearch(focused, direction);
        Log.d("FOCUS_POCUS", "focusSearch: " + direction + ", v = " + v);
        if (direction == View.FOCUS_UP) {
            // Positions 0 through the span count trigger the callback; with 4 columns, positions 0
            // to 4 notify the listener.
            if (getPosition(focused) <= getSpanCount()) {
                if (mIFocused != null)
                    mIFocused.getFocus();
            }
        }
        return v;
    }

    void setIFocused(IFocused IFocused) {
        this.mIFocused = IFocused;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the base class, so the flag can only turn scrolling
        // off.
        return enableVerticalScroll && super.canScrollVertically();
    }
}

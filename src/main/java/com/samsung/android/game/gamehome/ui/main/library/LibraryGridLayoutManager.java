package com.samsung.android.game.gamehome.ui.main.library;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose scrolling can be switched off.
 */
public final class LibraryGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the grid scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public LibraryGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public final void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    // Scroll check of the layout manager, allowed only while scrolling is enabled.
    @Override
    public boolean canScrollVertically() {
        // When scrolling is disabled this returns false without calling super.canScrollVertically().
        return scrollEnabled && super.canScrollVertically();
    }
}

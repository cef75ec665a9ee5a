/*
 * Updates an underline view's visibility from RecyclerView scroll and fast-scroll callbacks. With
 * needHide true, which the one-argument constructor uses, the underline shows only while the list
 * is scrolled below its top. With needHide false, the first scroll event makes it visible and it
 * stays visible. A null underline is ignored on normal scrolls.
 */
package com.samsung.android.game.gamehome.discovery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.samsung.android.game.gamehome.utility.recyclerview.RecyclerViewFastScroller;

class ScrollUnderlineController extends RecyclerView.OnScrollListener implements RecyclerViewFastScroller.OnFastScrollListener {
    private final View underlineView;
    private final boolean needHide;

    ScrollUnderlineController(View underlineView) {
        this(underlineView, true);
    }

    ScrollUnderlineController(View underlineView, boolean needHide) {
        this.underlineView = underlineView;
        this.needHide = needHide;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        tryInitScrollUnderline(recyclerView);
    }

    private void tryInitScrollUnderline(RecyclerView recyclerView) {
        if (underlineView != null) {
            if (needHide) {
                int offset = recyclerView.computeVerticalScrollOffset();
                // At the top the offset is 0, which hides the underline. An offset of 12 would
                // show it.
                int visibility = offset > 0 ? View.VISIBLE : View.INVISIBLE;
                underlineView.setVisibility(visibility);
            } else {
                underlineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFastScrollStarted(RecyclerView recyclerView) {
    }

    @Override
    public void onFastScrolled(RecyclerView recyclerView, int offset) {
        // This path ignores needHide and uses only the offset's sign: a negative value shows the
        // underline, and zero or positive hides it.
        int visibility = offset < 0 ? View.VISIBLE : View.INVISIBLE;
        underlineView.setVisibility(visibility);
    }

    @Override
    public void onFastScrollFinished(RecyclerView recyclerView) {
    }
}

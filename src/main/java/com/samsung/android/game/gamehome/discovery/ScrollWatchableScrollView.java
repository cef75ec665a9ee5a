/*
 * ScrollView that shows an optional underline view only while its content is scrolled below the
 * top. It listens for scroll changes through its ViewTreeObserver. The listener is registered when
 * the underline is set and again on attach, and removed on detach. Each registration removes the
 * listener first, so repeated calls keep a single instance.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class ScrollWatchableScrollView extends ScrollView {
    private View scrollUnderlineView;
    /**
     * The listener is kept in one field so the same object can be removed on detach and
     * re-registration.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            tryInitScrollUnderline();
        }
    };

    public ScrollWatchableScrollView(Context context) {
        super(context);
    }

    public ScrollWatchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWatchableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollWatchableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollUnderlineView(View view) {
        this.scrollUnderlineView = view;
        // Registers right away, which may happen before the view is attached. onAttachedToWindow
        // registers again later.
        registerScrollChangedListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an underline there is nothing to update, so no listener is added.
        if (scrollUnderlineView != null) {
            registerScrollChangedListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    private void registerScrollChangedListener() {
        ViewTreeObserver observer = this.getViewTreeObserver();
        // Removing before adding keeps one registration when this runs from both
        // setScrollUnderlineView and onAttachedToWindow.
        observer.removeOnScrollChangedListener(scrollChangedListener);
        observer.addOnScrollChangedListener(scrollChangedListener);
    }

    private void tryInitScrollUnderline() {
        if (scrollUnderlineView != null) {
            int offset = computeVerticalScrollOffset();
            // An offset of 0 at the top hides the underline, and any positive offset shows it.
            int visibility = offset > 0 ? View.VISIBLE : View.INVISIBLE;
            scrollUnderlineView.setVisibility(visibility);
        }
    }
}

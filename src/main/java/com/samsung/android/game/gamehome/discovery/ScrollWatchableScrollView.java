package com.samsung.android.game.gamehome.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * A ScrollView that shows an underline view once its content leaves the top.
 */
public class ScrollWatchableScrollView extends ScrollView {
    private View scrollUnderlineView;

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
        // View tree observer scroll events can come from any scrolling view in the window, so
        // visibility is always recomputed from this view's own offset.
        this.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                tryInitScrollUnderline();
            }
        });
    }

    private void tryInitScrollUnderline() {
        if (scrollUnderlineView != null) {
            int offset = computeVerticalScrollOffset();
            // At the top (offset 0) the underline is made INVISIBLE, which keeps its layout space.
            int visibility = offset > 0 ? View.VISIBLE : View.INVISIBLE;
            scrollUnderlineView.setVisibility(visibility);
        }
    }
}

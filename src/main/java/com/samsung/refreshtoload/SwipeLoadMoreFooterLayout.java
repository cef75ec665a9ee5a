/*
 * Base load-more footer: a FrameLayout with empty implementations of every trigger callback, so
 * subclasses such as LoadMoreView override only the stages they draw.
 */
package com.samsung.refreshtoload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, passing null attributes and a default style of 0.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onMove(int currentPos, boolean isCanLoad, boolean isPullDown) {
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }
}

/*
 * Do-nothing pull-to-refresh header: a FrameLayout whose trigger callbacks are all empty, meant to
 * be extended by headers that override only the stages they render.
 */
package com.samsung.refreshtoload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 默认的下拉刷新头
 */
public class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, with null attributes and default style
     * 0.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int currentPos, boolean isCanLoad, boolean isPullDown) {

    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onComplete() {

    }
}

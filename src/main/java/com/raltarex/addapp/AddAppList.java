/*
 * A RecyclerView that also pushes vertical scroll distances to its nested scrolling parent, which
 * touch scrolling does not need but other input does. Mouse wheel input sets a flag, and touch or
 * key input clears it. While the flag is set, leftover scroll is handed to the parent. Indicator
 * drags, focus-driven scrolls and scrollToTop send their own deltas the same way. Height changes
 * go to an optional listener.
 */
package com.raltarex.addapp;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class AddAppList extends RecyclerView {

    /**
     * Set by an ACTION_SCROLL generic motion event, cleared by the next touch or key event.
     */
    private boolean useMouseScroll;//鼠标滚动标记
    /**
     * Last position passed to scrollByIndicator, kept so absolute positions become deltas.
     */
    private float lastValueY;
    /**
     * dy of the latest smoothScrollBy, replayed to the parent after a child rectangle request
     * scrolls the list.
     */
    private int storeDy;
    private ISizeChangeListener mSizeChangeListener;
    private static final String TAG = AddAppList.class.getSimpleName();

    public AddAppList(Context context) {
        super(context);
    }

    public AddAppList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddAppList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        // Distance the list could not use is offered to the parent as a pre-scroll before the
        // normal dispatch.
        if (useMouseScroll) {   ///处理鼠标滚动RecyclerView
            scrollVerticalWithNotifyCoordinatorLayout(dyUnconsumed, offsetInWindow);
        }
        return super.dispatchNestedScroll(
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (useMouseScroll)
            useMouseScroll = false;
        return super.onTouchEvent(e);
    }

    //A reference variable will be assign in calling
    private int[] consume = new int[2];
    private int[] stubOffset = new int[2];

    /*
     *用于指示器滚动列表
     */
    public void scrollByIndicator(boolean actionDown, float contentHeight) {
        // On press the delta starts at zero; pressing at 300 then moving to 340 sends dy 40.
        if (actionDown)
            lastValueY = contentHeight;
        scrollVerticalWithNotifyCoordinatorLayout((int) (contentHeight - lastValueY), stubOffset);
        lastValueY = contentHeight;
    }

    private void scrollVerticalWithNotifyCoordinatorLayout(int dyUnconsumed, int[] offsetInWindow) {
        // A nested scroll is started only if none is active, but it is stopped afterwards in every
        // case.
        if (!hasNestedScrollingParent())
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        dispatchNestedPreScroll(0, dyUnconsumed, consume, offsetInWindow);
        stopNestedScroll();
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        boolean seek = super.requestChildRectangleOnScreen(child, rect, immediate);
        if (seek)
            scrollVerticalWithNotifyCoordinatorLayout(storeDy, stubOffset);
        return seek;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        storeDy = dy;
        super.smoothScrollBy(dx, dy);
    }

    public void scrollToTop() {
        // A fixed upward delta goes to the parent before the list itself scrolls back to position
        // 0.
        scrollVerticalWithNotifyCoordinatorLayout(-1000, stubOffset);
        smoothScrollToPosition(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (useMouseScroll)
            useMouseScroll = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL && !useMouseScroll)
            useMouseScroll = true;
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only height changes are reported; a width-only change is ignored.
        if (h != oldh && mSizeChangeListener != null)
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }
}

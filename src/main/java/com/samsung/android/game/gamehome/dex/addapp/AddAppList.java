/*
 * A RecyclerView that passes mouse-wheel scrolling on to its nested scrolling parent and reports
 * height changes to a listener. A scroll motion event sets isWheelScrolling, and touch or key
 * events clear it. While it is set, each nested scroll dispatch also offers the vertical distance
 * to the parent as a one-shot pre-scroll. smoothScrollBy records its vertical distance, so
 * requestChildRectangleOnScreen can offer that distance to the parent after a child-driven scroll.
 * scrollToTop offers the parent a fixed upward pre-scroll of 1000 pixels and then smooth-scrolls
 * to the first item.
 */
package com.samsung.android.game.gamehome.dex.addapp;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class AddAppList extends RecyclerView {
    private static final String TAG = AddAppList.class.getSimpleName();

    /**
     * The vertical distance of the latest smoothScrollBy, or 0 before any call.
     */
    private int lastScrollDy;
    private ISizeChangeListener sizeChangeListener;
    private boolean isWheelScrolling;
    /**
     * These reused buffers mean a dispatch allocates no arrays. The consumed values written by the
     * parent are never read back.
     */
    private int[] nestedScrollConsumed = new int[2];
    /**
     * The offset buffer for calls that don't receive one from a caller, namely scrollToTop and
     * requestChildRectangleOnScreen.
     */
    private int[] nestedScrollOffset = new int[2];

    public AddAppList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a vertical nested scroll only when no parent is already engaged, offers dy, then
     * stops nested scrolling, so every call is a complete start-offer-stop cycle.
     */
    private void scrollNested(int dy, int[] offsetInWindow) {
        if (!hasNestedScrollingParent()) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        }
        dispatchNestedPreScroll(0, dy, nestedScrollConsumed, offsetInWindow);
        stopNestedScroll();
    }

    public void scrollToTop() {
        scrollNested(-1000, nestedScrollOffset);
        smoothScrollToPosition(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isWheelScrolling) {
            isWheelScrolling = false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (isWheelScrolling) {
            int dy = dyConsumed;
            // Example: if the list is at its end, dyConsumed is 0 and dyUnconsumed is 40, so the
            // parent is offered 40. If the list itself moved 30, the parent is offered 30.
            if (dyConsumed == 0 && dyUnconsumed != 0) {
                dy = dyUnconsumed;
            }
            scrollNested(dy, offsetInWindow);
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public ISizeChangeListener getSizeChangeListener() {
        return sizeChangeListener;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            if (!isWheelScrolling) {
                isWheelScrolling = true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ISizeChangeListener listener = getSizeChangeListener();
        if (listener != null) {
            // Changes to width alone are not reported.
            if (h != oldh) {
                listener.onSizeChanged(w, h, oldw, oldh);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isWheelScrolling) {
            isWheelScrolling = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Only when the super call actually scrolled is the last smoothScrollBy distance offered
        // to the parent.
        boolean isChanged = super.requestChildRectangleOnScreen(child, rect, immediate);
        if (isChanged) {
            scrollNested(lastScrollDy, nestedScrollOffset);
        }
        return isChanged;
    }

    public void setSizeChangeListener(ISizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        lastScrollDy = dy;
        super.smoothScrollBy(dx, dy);
    }
}

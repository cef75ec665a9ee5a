/*
 * Moves its children by one shared offset: onLayout places the target that far below the top
 * padding, the header just above the target and the footer just below it. onInterceptTouchEvent
 * takes over a vertical drag only when the target can't scroll further that way and nothing is
 * running. onTouchEvent then moves the offset at half the finger's speed and, on release, starts
 * the refresh or load if the offset reaches the view's height, or else returns to 0. start and
 * finish also tell the header or footer, through SwipeTrigger, which pull state it is in.
 */
package com.samsung.refreshtoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list that refreshes when pulled down at its top and loads more when pulled up at its end.
 * Its target (the list) fills it; the refresh header sits above it and the load-more footer below
 * it, and show as far as the list is pulled. Past the header's (or footer's) height the release
 * starts the refresh (or the load), which stays until the owner ends it (setRefreshing(false),
 * setLoadingMore(false)).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * When false, pulling up at the end never starts a drag, and a drag never turns the offset
     * negative.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set only through setRefreshing and setLoadingMore; while either flag is true, touches go
     * straight to the target.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the target is pulled: positive down (refresh), negative up (load more). */
    private int offset;
    /**
     * Y of the last handled event, so each move adds only the distance since the previous one.
     */
    private float lastY;
    /**
     * Drag distance in pixels below which a move is left to the target as a tap or scroll.
     */
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeaderView(View view) {
        headerView = view;
    }

    public void setLoadMoreFooterView(View view) {
        footerView = view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refresh) {
        // Repeating the current state does nothing, so the listener isn't called twice for one
        // refresh.
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            start(true);
        } else {
            finish(headerView);
        }
    }

    public void setLoadingMore(boolean load) {
        if (load == loadingMore) {
            return;
        }
        loadingMore = load;
        if (load) {
            start(false);
        } else {
            finish(footerView);
        }
    }

    private void start(boolean refresh) {
        View view = refresh ? headerView : footerView;
        // Holds the target open by the view's full height; a missing view gives height 0, and the
        // target stays in place.
        int height = view == null ? 0 : view.getMeasuredHeight();
        moveTo(refresh ? height : -height);
        if (view instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) view).onStartLoading();
        } else if (view instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) view).onStartLoading();
        }
        // The listener is told after the view is positioned; the owner must then call
        // setRefreshing(false) or setLoadingMore(false) to close it.
        if (refresh && refreshListener != null) {
            refreshListener.onRefresh();
        } else if (!refresh && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void finish(View view) {
        // onComplete comes before the move back to 0, and onReset comes after it.
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onComplete();
        }
        moveTo(0);
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onReset();
        }
    }

    /**
     * The first child that is neither header nor footer; null when there is none, which turns off
     * all dragging.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        // Only requests a layout: the new offset takes effect in the next onLayout, with no
        // animation.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Header and footer keep their own measured size, while the target is measured to fill
            // the padded area exactly.
            if (child == headerView || child == footerView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        View target = target();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        // A header that was set but never added as a child is skipped.
        if (headerView != null && headerView.getParent() == this) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null && footerView.getParent() == this) {
            // The footer follows the target's bottom, so a negative offset reveals it from below.
            int bottom = top + (target == null ? 0 : target.getMeasuredHeight());
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - lastY;
            // For example, with a touch slop of 8, a move 10 pixels down at the list's top with a
            // header set starts a pull, and a move of 5 pixels doesn't.
            boolean pullDown = dy > touchSlop && !target.canScrollVertically(-1) && headerView != null;
            boolean pullUp = dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1) && footerView != null;
            if (pullDown || pullUp) {
                // Resets lastY so the pull is measured from here; the slop distance is not added
                // to the offset.
                lastY = event.getY();
                if (pullDown && headerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) headerView).onPrepare();
                } else if (pullUp && footerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) footerView).onPrepare();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The pull follows the finger at half its speed.
                int pulled = offset + (int) ((event.getY() - lastY) / 2);
                lastY = event.getY();
                // The direction stays down while neither the current nor the new offset is
                // negative; with load-more off it is always down and clamped at 0. For example,
                // offset 20 and a finger moving up 60 give pulled = -10, so down is false and the
                // offset becomes -10.
                boolean down = offset >= 0 && (pulled >= 0 || !loadMoreEnabled);
                moveTo(down ? Math.max(0, pulled) : Math.min(0, pulled));
                View view = down ? headerView : footerView;
                if (view instanceof SwipeTrigger) {
                    ((SwipeTrigger) view).onMove(offset, Math.abs(offset) >= view.getMeasuredHeight(), down);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An offset of 0 counts as the footer side.
                View released = offset > 0 ? headerView : footerView;
                if (released instanceof SwipeTrigger) {
                    ((SwipeTrigger) released).onRelease();
                }
                // For example, with a header 120 high, releasing at offset 130 starts the refresh
                // and holds the target at 120; releasing at 90 sends it back to 0.
                if (offset > 0 && headerView != null && offset >= headerView.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (offset < 0 && footerView != null && -offset >= footerView.getMeasuredHeight()) {
                    setLoadingMore(true);
                } else {
                    finish(released);
                }
                return true;
            default:
                // Other actions, such as ACTION_DOWN, are consumed so the rest of the gesture
                // keeps coming here.
                return true;
        }
    }
}

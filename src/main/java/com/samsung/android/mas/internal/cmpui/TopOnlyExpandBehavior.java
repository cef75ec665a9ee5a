/*
 * AppBarLayout behavior that lets the app bar expand only while a ScrollableChild is scrolled to
 * its top. It also collapses the bar before that child may scroll down. Upward scrolls in a child
 * not at its top are left to the child. Downward scrolls go to the app bar until it is fully
 * collapsed, with the whole delta marked as consumed. Other targets keep the default handling for
 * starting a nested scroll and for the scroll after it, but they are ignored before the child
 * scrolls.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import widget.ScrollableChild;

public class TopOnlyExpandBehavior extends AppBarLayout.Behavior {

    public TopOnlyExpandBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drag callback always allows dragging the app bar itself.
        setDragCallback(new com.google.android.material.appbar.l_2() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout
            , @NonNull AppBarLayout child
            , @NonNull View directTargetChild
            , @NonNull View target
            , int axes
            , int type) {
        // Scrolls without a vertical axis never start nested scrolling with the app bar.
        if (0 == (axes & ViewCompat.SCROLL_AXIS_VERTICAL)) {
            return false;
        }
        if (target instanceof ScrollableChild) {
            // A ScrollableChild at its top always starts nested scrolling, even where the default
            // would refuse.
            return isAtTop(target)
                    || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        } else {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
    }

    // called before child consumes the scroll event.
    // Only scroll events of a ScrollableChild are handled; others are ignored.
    @Override
    public void onNestedPreScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child,
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type
    ) {
        if (target instanceof ScrollableChild) {
            // Example: dy = -20 while the child can still scroll up returns with consumed
            // untouched, so the child scrolls itself.
            if (dy < 0 && !isAtTop(target)) {
                // ignore this up scroll when child is not scrolled to the top.
                return;
            }
            if (dy > 0 && !isCollapsed(child)) {
                // Pass the event to AppBarLayout to collapse.
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
                // Don't pass it to ScrollChild; It should not be scrolled now.
                consumed[1] = dy;
                return;
            }
            // The remaining cases, an upward scroll at the top or a downward scroll once
            // collapsed, get default handling.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    // called after child consumed the scroll event.
    @Override
    public void onNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed
    ) {
        // Leftover downward scroll, for example dyUnconsumed = 15, is sent through the pre-scroll
        // path to collapse the bar while it is not yet collapsed.
        if (target instanceof ScrollableChild && dyUnconsumed > 0) {
            if (!isCollapsed(child)) {
                // Pass the event to AppBarLayout to collapse.
                super.onNestedPreScroll(coordinatorLayout, child, target, dxUnconsumed, dyUnconsumed, consumed, type);
                // Adds to whatever consumed[1] already holds instead of overwriting it.
                consumed[1] += dyUnconsumed;
                return;
            }
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    private boolean isAtTop(@NonNull View target) {
        // canScrollVertically(-1) is false when the view cannot move further up, which means it is
        // at its top.
        return !target.canScrollVertically(-1);
    }

    private boolean isCollapsed(@NonNull AppBarLayout child) {
        // The offset is 0 when fully expanded and falls to -totalScrollRange when collapsed; with
        // a range of 200, an offset of -200 counts as collapsed.
        return getTopAndBottomOffset() <= -child.getTotalScrollRange();
    }
}

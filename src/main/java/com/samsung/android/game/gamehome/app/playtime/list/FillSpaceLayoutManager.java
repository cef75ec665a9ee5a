/*
 * Sizes a filler view so that a vertical list fills the space below its items. Adding the filler,
 * or a change in item count seen during layout while a filler is tracked, sets pendingResize.
 * While that flag is set, each later addView and layout pass retries resizeFillSpace. The flag
 * clears only after the measured resize runs, so a resize that was deferred because some items
 * were not yet attached is retried when the next child arrives.
 */
package com.samsung.android.game.gamehome.app.playtime.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FillSpaceLayoutManager extends LinearLayoutManager {
    /**
     * The filler currently attached, or null; both removal paths clear it.
     */
    public ListFillSpaceView fillSpaceView;
    /**
     * Adapter item count from the last layout pass, starting at 0; resizeFillSpace compares the
     * child count against it.
     */
    public int lastItemCount;
    /**
     * True while the filler still needs a measured resize.
     */
    public boolean pendingResize;

    public FillSpaceLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void removeViewAt(int i) {
        // Checked before the superclass removes the child, because afterwards index i would point
        // at a different child or at none.
        if (fillSpaceView != null && Intrinsics.areEqual(getChildAt(i), fillSpaceView)) {
            fillSpaceView = null;
            this.pendingResize = false;
        }
        super.removeViewAt(i);
    }

    @Override
    public final void addView(View view, int i) {
        super.addView(view, i);
        // A newly attached filler becomes the tracked one and is sized at once, held at 1 px while
        // the child count differs from lastItemCount.
        if (view instanceof ListFillSpaceView) {
            ListFillSpaceView fillView = (ListFillSpaceView) view;
            this.pendingResize = true;
            ListFillSpaceView newFillView = fillView;
            fillSpaceView = newFillView;
            resizeFillSpace(newFillView);
            return;
        }
        // Any other child may complete the set of attached items, so a pending resize is tried
        // again; if no filler is tracked, nothing happens.
        if (this.pendingResize) {
            ListFillSpaceView currentFillView = fillSpaceView;
            if (currentFillView != null) {
                resizeFillSpace(currentFillView);
                return;
            }
            return;
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onLayoutChildren(recycler, state);
        // Example: the item count goes from 5 to 6, so lastItemCount becomes 6 and, if a filler is
        // tracked, a resize is requested; without a filler only the count is stored.
        if (this.lastItemCount != state.getItemCount()) {
            this.lastItemCount = state.getItemCount();
            if (this.fillSpaceView != null) {
                this.pendingResize = true;
            }
        }
        if (this.pendingResize) {
            ListFillSpaceView listFillSpaceView = fillSpaceView;
            if (listFillSpaceView != null) {
                resizeFillSpace(listFillSpaceView);
            }
        }
    }

    // Stretches the filler view over the space left below the items; keeps it at 1px until all items are laid out.
    public final void resizeFillSpace(ListFillSpaceView listFillSpaceView) {
        // Holds first each child's top margin and then its full contribution; topMargin below is
        // reused for the bottom margin.
        int contentHeight;
        // Until the child count matches lastItemCount the filler is held at 1 px; the early return avoids a
        // setLayoutParams call and the relayout it requests.
        if (getChildCount() != this.lastItemCount) {
            if (listFillSpaceView.getLayoutParams().height == 1) {
                return;
            }
            listFillSpaceView.getLayoutParams().height = 1;
            listFillSpaceView.setLayoutParams(listFillSpaceView.getLayoutParams());
            return;
        }
        // Each child adds its height plus top and bottom margins; the filler takes what remains of
        // the list's height.
        int height = getHeight();
        int usedHeight = 0;
        // The filler's adapter position bounds the loop, so only items above it count and items
        // after it are ignored.
        int fillCount = getPosition(listFillSpaceView);
        for (int index = 0; index < fillCount; index++) {
            View child = findViewByPosition(index);
            // A position with no attached view adds nothing.
            if (child != null) {
                int top = getDecoratedMeasuredHeight(child);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                int topMargin = 0;
                // Layout params that are not margin params contribute zero margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (marginLayoutParams != null) {
                        contentHeight = marginLayoutParams.topMargin;
                    } else {
                        contentHeight = topMargin;
                    }
                } else {
                    contentHeight = topMargin;
                }
                top += contentHeight;
                ViewGroup.LayoutParams layoutParams2 = child.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    if (marginLayoutParams2 != null) {
                        topMargin = marginLayoutParams2.bottomMargin;
                    } else {
                        topMargin = 0;
                    }
                }
                // Example: a child measured at 100 with margins of 8 and 4 adds 112.
                contentHeight = top + topMargin;
                usedHeight += contentHeight;
            }
        }
        // Example: a height of 1000 and 700 used gives 300; if 1100 is used, the filler falls back to its
        // minimum height.
        int fillHeight = Math.max(height - usedHeight, listFillSpaceView.getMinimumHeight());
        // The flag is cleared only on this branch; the 1 px branch leaves it set so that addView
        // or the next layout tries again.
        this.pendingResize = false;
        // An equal height returns early, so repeated passes settle instead of asking for layout
        // again.
        if (listFillSpaceView.getLayoutParams().height == fillHeight) {
            return;
        }
        listFillSpaceView.getLayoutParams().height = fillHeight;
        listFillSpaceView.setLayoutParams(listFillSpaceView.getLayoutParams());
    }

    @Override
    public final void removeView(View view) {
        Intrinsics.checkNotNullParameter(view, "child");
        super.removeView(view);
        // Once the filler is removed, tracking stops so later passes leave it alone.
        if (view instanceof ListFillSpaceView) {
            this.pendingResize = false;
            this.fillSpaceView = null;
        }
    }

}

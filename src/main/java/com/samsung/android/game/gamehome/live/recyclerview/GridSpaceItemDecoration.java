/*
 * Sets the left, right, top and bottom insets for each cell of a RecyclerView grid with spanCount
 * columns. The column comes from the adapter position modulo spanCount and is sorted into first,
 * last or middle. A screen width of exactly 320 dp switches to a different spacing scheme. Left
 * and right are swapped for right-to-left layouts, only the first row of a 2, 3, 4 or 6 column
 * grid gets topSpacing, and every cell gets bottomSpacing.
 */
package com.samsung.android.game.gamehome.live.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int edgeSpacing;
    private int spacing;
    private int topSpacing;
    private int bottomSpacing;
    /**
     * Only an exact value of 320 selects the alternate insets; any other width uses edgeSpacing at
     * the outer columns.
     */
    private int screenWidthDp;

    public GridSpaceItemDecoration(int spanCount, int spacing, int edgeSpacing, int bottomSpacing,
                                   int topSpacing, int screenWidthDp) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
        this.screenWidthDp = screenWidthDp;
    }

    private boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int left;
        int right;
        // Example with spanCount 4: position 4 gives 0 and is a first column, and position 7 gives
        // 3 and is a last column. With spanCount 1 every position takes this branch.
        if (position % spanCount == 0) {
            if (screenWidthDp == 320) {
                left = spacing;
                right = 0;
            } else {
                left = edgeSpacing;
                right = spacing / 2;
            }

        } else if (position % spanCount == spanCount - 1) {
            if (screenWidthDp == 320) {
                left = spacing;
                right = spacing;
            } else {
                left = spacing / 2;
                right = edgeSpacing;
            }
        } else {
            if (screenWidthDp == 320) {
                left = spacing;
                right = 0;
            } else {
                left = spacing / 2;
                right = spacing / 2;
            }
        }
        if (isRtl(view.getContext())) {
            outRect.left = right;
            outRect.right = left;
        } else {
            outRect.left = left;
            outRect.right = right;
        }
        if (4 == spanCount && (0 == position || 1 == position || 2 == position || 3 == position)) {
            outRect.top = topSpacing;
        }  else if (3 == spanCount && (0 == position || 1 == position || 2 == position)) {
            outRect.top = topSpacing;
        } else if (6 == spanCount && (0 == position || 1 == position || 2 == position || 3 == position
                || 4 == position || 5 == position)) {
            outRect.top = topSpacing;
        } else if (2 == spanCount && (0 == position || 1 == position)) {
            outRect.top = topSpacing;
        }
        outRect.bottom = bottomSpacing;
    }

}

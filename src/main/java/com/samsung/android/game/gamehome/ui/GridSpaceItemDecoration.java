/*
 * Computes per-item offsets for a grid so that columns of a fixed item width sit evenly spaced
 * inside the parent's horizontal padding; a header at position 0 gets no offsets. setSpaceInfo
 * must run first, because it derives the widths and margins that getItemOffsets applies by column
 * and row. setHeaderEnabled shifts positions by one so that the first real item counts as column
 * 0.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int itemAreaWidth;
    private int parentHorizontalPadding;
    private int itemMarginTop;
    private int parentVerticalPadding;
    private int itemMarginBottom;
    private int baseItemAreaWidth;
    private boolean headerEnabled;

    public GridSpaceItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpaceInfo(int parentWidth, int itemWidth, int itemMarginTop, int itemMarginBottom, int parentHorizontalPadding, int parentVerticalPadding) {
        // baseItemAreaWidth is the cell each column receives, and itemAreaWidth is the item plus
        // an even gap. Example: parentWidth 1000, spanCount 4, itemWidth 200 and padding 20 give a
        // cell of 250, usable 960, remainder 160, gap 53 and area 253.
        baseItemAreaWidth = parentWidth / spanCount;
        int usableSpace = parentWidth - (parentHorizontalPadding * 2);
        int remainderSpace = usableSpace - (spanCount * itemWidth);
        // spanCount must be at least 2, or this integer division by zero throws.
        int itemSpace = remainderSpace / (spanCount - 1);
        this.itemAreaWidth = itemWidth + itemSpace;
        this.itemMarginTop = itemMarginTop;
        this.itemMarginBottom = itemMarginBottom;
        this.parentHorizontalPadding = parentHorizontalPadding;
        this.parentVerticalPadding = parentVerticalPadding;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    private boolean isHeader(int position) {
        return headerEnabled && position == 0;
    }

    private int getItemPosition(int position) {
        return headerEnabled ? position - 1 : position;
    }

    private boolean isRtl(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (isHeader(position)) {
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = getItemPosition(position);
        int positionInSpan = itemPosition % spanCount;

        outRect.top = itemMarginTop;
        // Only the last row adds the parent's vertical padding below it.
        if (isLastRow(itemCount, itemPosition)) {
            outRect.bottom = itemMarginBottom + parentVerticalPadding;
        } else {
            outRect.bottom = itemMarginBottom;
        }

        // Shifts each item within its cell so that column k starts at padding + k * itemAreaWidth.
        // With the example numbers, column 1 gets 20 - 250 + 253 = 23, which places it at 250 + 23
        // = 273.
        int paddingStart = parentHorizontalPadding + (-(baseItemAreaWidth * positionInSpan)) + (itemAreaWidth * positionInSpan);

        if (isRtl(view.getContext())) {
            outRect.right = paddingStart;
        } else {
            outRect.left = paddingStart;
        }
    }

    private boolean isLastRow(int allItemCount, int itemPosition) {
        // Row index of the last non-header item. For example, 11 items with a header and spanCount
        // 4 give (11-2)/4 = 2, so item positions 8 and 9 are in that row.
        int lastRow = headerEnabled ? (allItemCount - 2) / spanCount : (allItemCount - 1) / spanCount;
        int itemRow = itemPosition / spanCount;
        return (itemRow == lastRow);
    }
}

package com.samsung.android.game.gamehome.util;

public abstract class GridSizing {
    // Picks a column count of at least minColumns, dropping one when the leftover space is smaller than a gap.
    public static final GridSpec calculateGrid(int availableWidth, int minColWidth, int hGap, int minColumns) {
        // Each column is budgeted its minimum width plus a gap on both sides.
        int effectiveColWidth = kotlin.ranges.RangesKt.coerceAtLeast(minColWidth + (hGap * 2), 1);
        int columns = availableWidth / effectiveColWidth;
        if (columns < minColumns) {
            columns = minColumns;
        }
        int contentWidth = availableWidth - ((minColWidth * columns) + ((columns - 1) * hGap));
        // Removes at most one column and never from two or fewer, so the result can end below
        // minColumns.
        if (contentWidth < hGap && columns > 2) {
            columns--;
        }
        int colWidth = (availableWidth - (hGap * (columns - 1))) / kotlin.ranges.RangesKt.coerceAtLeast(columns, 1);
        return new GridSpec(columns, colWidth);
    }
}

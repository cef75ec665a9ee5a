/*
 * Picks a grid column count from an item count and a precomputed column count, kept within the
 * minimum and maximum given at construction.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller.helper;

public class ColumnCalculator {

    private final int minColumnCount ;
    private final int maxColumnCount ;


    public ColumnCalculator(int minColumn, int maxColumn) {
        minColumnCount = minColumn;
        maxColumnCount = maxColumn;
    }


    /**
     * Returns the item count when it fits, otherwise the calculated column count
     * clamped to the min/max column range.
     */
    public int getColumn(int itemCount, int calculatedColumnCount) {

        // With few items the minimum still wins, so 1 item with a minimum of 2 yields 2 columns.
        if (itemCount <= minColumnCount) {
            return minColumnCount;
        }
        if (itemCount < calculatedColumnCount && itemCount <= maxColumnCount) {
            return itemCount;
        }

        // With minimum 2 and maximum 6 and 10 items, a computed 5 gives 5, a computed 8 gives 6,
        // and a computed 1 gives 2.
        int column = maxColumnCount;
        if (calculatedColumnCount < maxColumnCount) {
            column = minColumnCount;
            if (calculatedColumnCount > minColumnCount) {
                return calculatedColumnCount;
            }
        }

        return column;
    }
}

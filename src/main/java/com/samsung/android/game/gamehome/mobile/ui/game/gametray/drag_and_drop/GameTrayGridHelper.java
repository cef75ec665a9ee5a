/*
 * Works out a paged grid for tray items: how many rows and columns fit on a screen, the pixel
 * position of each cell, and the mapping between a touch point, a cell and an item index. Callers
 * set item size, margins and paddings through the setters. They then call updateRowAndColumn, or
 * setGridSize followed by calculateItemPositions, which fills mItemPositions and mDraggableRect.
 * The position lookups read that table, so it must be built first. Item indices run row by row:
 * index = row * columns + col.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop;

import android.graphics.Rect;

import com.samsung.android.game.common.utility.LogUtil;

import java.lang.reflect.Array;

public class GameTrayGridHelper {
    private int mTrayPaddingTop;
    private int mItemHeight;
    private int mItemWidth;

    private int mItemMarginLeft;
    private int mItemMarginRight;
    private int mItemMarginTop;
    private int mItemMarginBottom;

    /**
     * Indexed [column][row], the reverse of the row-major item index.
     */
    private Cell[][] mItemPositions;
    private int mRowCount = 1;
    private int mColumnCount = 1;
    /**
     * Starts at 1 from the default 1x1 grid and is kept in step with the counts only by
     * setGridSize.
     */
    private int mMaxItemOnPage = mRowCount * mColumnCount;
    /**
     * Zero means no cap in updateRowAndColumn, for this field and mMaxColumnCount alike.
     */
    private int mMaxRowCount;
    private int mMaxColumnCount;
    private int mCellHeight;
    private int mCellWidth;
    private int mGridPaddingHorizontal;
    private final Rect mDraggableRect = new Rect();

    public void setGridSize(int rowCount, int columnCount) {
        mRowCount = rowCount;
        mColumnCount = columnCount;
        mMaxItemOnPage = rowCount * columnCount;
    }

    public void setMaxGridSize(int maxRowCount, int maxColumnCount) {
        mMaxRowCount = maxRowCount;
        mMaxColumnCount = maxColumnCount;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public int getMaxItemOnPage() {
        return mMaxItemOnPage;
    }

    public int getTrayPaddingTop() {
        return mTrayPaddingTop;
    }

    public void setTrayPaddingTop(int trayPaddingTop) {
        mTrayPaddingTop = trayPaddingTop;
    }

    public int getItemMarginBottom() {
        return mItemMarginBottom;
    }

    public void setItemMarginBottom(int itemMarginBottom) {
        mItemMarginBottom = itemMarginBottom;
    }

    public int getItemMarginTop() {
        return mItemMarginTop;
    }

    public void setItemMarginTop(int itemMarginTop) {
        mItemMarginTop = itemMarginTop;
    }

    public int getItemMarginLeft() {
        return mItemMarginLeft;
    }

    public void setItemMarginLeft(int itemMarginLeft) {
        mItemMarginLeft = itemMarginLeft;
    }

    public int getItemMarginRight() {
        return mItemMarginRight;
    }

    public void setItemMarginRight(int itemMarginRight) {
        mItemMarginRight = itemMarginRight;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }

    public int getGridTop() {
        return mDraggableRect.top;
    }

    public int getGridBottom() {
        return mDraggableRect.bottom;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public void setGridPaddingHorizontal(int gridPaddingHorizontal) {
        mGridPaddingHorizontal = gridPaddingHorizontal;
    }

    public void calculateItemPositions(int screenWidth, int screenHeight) {
        // Dimensions are given as {columns, rows}, so the first array index is the column.
        int[] dimension = new int[]{mColumnCount, mRowCount};
        mItemPositions = (Cell[][]) Array.newInstance(Cell.class, dimension);
        float fullItemWidth = mItemWidth + mItemMarginLeft + mItemMarginRight;
        float fullItemHeight = mItemHeight + mItemMarginTop + mItemMarginBottom;
        // Divides the height into rowCount and a half rows, e.g. screenHeight 1000 with 3 rows
        // gives 2000 / 7 = 285 by integer division.
        mCellHeight = screenHeight * 2 / (mRowCount * 2 + 1);
        // Half the slack between cell and item-plus-margins goes above the item and half below.
        // fullItemHeight is then widened to the full cell height, so rows step by whole cells.
        float additionalItemShiftY = (mCellHeight - fullItemHeight) / 2f;
        fullItemHeight += additionalItemShiftY * 2f;
        // Row and column counts must be nonzero here. For example, width 1080, padding 40 and 4
        // columns give (1080 - 80) / 4 = 250.
        mCellWidth = (screenWidth - mGridPaddingHorizontal * 2) / mColumnCount;
        float additionalItemShiftX = (mCellWidth - fullItemWidth) / 2f;
        fullItemWidth += additionalItemShiftX *2f;

        for (int iRow = 0; iRow < mRowCount; iRow++) {
            for (int iCol = 0; iCol < mColumnCount; iCol++) {
                // x and y are the cell origin, including the leading margin and paddings. The
                // centred item position adds the shift computed above.
                int itemX = (int) (mGridPaddingHorizontal + mItemMarginLeft + iCol * fullItemWidth);
                int itemY = (int) (mItemMarginTop + iRow * fullItemHeight + mTrayPaddingTop);
                // The Cell constructor takes itemY before itemX, and the arguments follow that
                // order.
                mItemPositions[iCol][iRow] = new Cell(itemX, itemY, (int)(itemY + additionalItemShiftY), (int)(itemX + additionalItemShiftX));
            }
        }
        // The draggable area starts at the leading margins alone, without the horizontal padding
        // or top padding. It spans every column and row, less the trailing margin.
        mDraggableRect.left = mItemMarginLeft;
        mDraggableRect.right = (int) (mDraggableRect.left + mColumnCount * fullItemWidth - mItemMarginRight);
        mDraggableRect.top = mItemMarginTop;
        mDraggableRect.bottom = (int) (mDraggableRect.top + mRowCount * fullItemHeight - mItemMarginBottom);
    }

    public void updateRowAndColumn(int screenWidth, int screenHeight) {
        int fullItemWidth = mItemWidth + mItemMarginLeft + mItemMarginRight;
        int fullItemHeight = mItemHeight + mItemMarginTop + mItemMarginBottom;

        // Counts whole items that fit, e.g. height 900, top padding 100 and a full item height of
        // 200 give 4 rows.
        int rowCount = (screenHeight - mTrayPaddingTop) / fullItemHeight;
        int columnCount = (screenWidth - mGridPaddingHorizontal * 2) / fullItemWidth;

        // At least one row is kept even when no item fits, so the grid never has zero rows, and
        // the row cap applies only when set.
        if (rowCount == 0) {
            rowCount = 1;
        } else if (mMaxRowCount != 0 && rowCount > mMaxRowCount) {
            rowCount = mMaxRowCount;
        }
        // The same floor of one and the optional cap apply to columns.
        if (columnCount == 0) {
            columnCount = 1;
        } else if (mMaxColumnCount != 0 && columnCount > mMaxColumnCount) {
            columnCount = mMaxColumnCount;
        }
        setGridSize(rowCount, columnCount);
        calculateItemPositions(screenWidth, screenHeight);
    }

    public boolean containDraggableRect(int x, int y) {
        return mDraggableRect.contains(x, y);
    }

    /**
     * For example, with 4 columns index 6 maps to column 2, row 1. An index of getMaxItemOnPage or
     * more runs past the table.
     */
    public Cell getPositionByItemIndex(int index) {
        int col = index % mColumnCount;
        int row = index / mColumnCount;
        return mItemPositions[col][row];
    }

    /**
     * Inverse of the cell layout: with padding 40 and cellWidth 250, x = 540 gives column 2. Only
     * the upper bounds are checked, and a point past the last column or row yields -1.
     */
    public int getItemIndexByXY(int x, int y) {
        int col = (x - mGridPaddingHorizontal) / mCellWidth;
        int row = (y - mTrayPaddingTop) / mCellHeight;

        if (col >= mColumnCount || row >= mRowCount) {
            LogUtil.i("getItemIndexByXY: bad row or col");
            return -1;
        }

        return row * mColumnCount + col;
    }

    public Cell getPosition(int col, int row) {
        return mItemPositions[col][row];
    }

    /**
     * Holds a cell origin (x, y) and the centred item position inside it (itemX, itemY).
     */
    public static class Cell {
        final int x;
        final int y;
        final int itemY;
        final int itemX;

        public Cell(int x, int y, int itemY, int itemX) {
            this.x = x;
            this.y = y;
            this.itemY = itemY;
            this.itemX = itemX;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getItemY() {
            return itemY;
        }

        public int getItemX() {
            return itemX;
        }
    }
}

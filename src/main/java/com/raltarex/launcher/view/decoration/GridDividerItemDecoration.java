/*
 * Draws a small square divider at the lower-right corner of each grid cell that is neither in the
 * last column nor in the last row, skipping the header. The row count is derived from itemCount
 * and columnCount and recomputed by the two setters, so callers must update them whenever the grid
 * changes.
 */
package com.raltarex.launcher.view.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.samsung.android.game.gamehome.dex.launcher.adapter.GroupGridAdapter;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = GridDividerItemDecoration.class.getSimpleName();
    private final Drawable mDivider;
    private final int size;
    private final int halfSize;
    private int columnCount;
    private int itemCount;
    private int rowsCount;

    public GridDividerItemDecoration(Drawable horizontalDivider, int size, int columnCount, int itemCount) {
        this.mDivider = horizontalDivider;
        this.size = size;
        this.halfSize = this.size / 2;
        this.columnCount = columnCount;
        this.itemCount = itemCount;
        updateRows();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Log.d(TAG, "onDraw: rowsCount: " + rowsCount);

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(position);
            // the first adapter position is taken by the header
            position -= 1;
            // With 4 columns, adapter position 6 becomes index 5, giving row 1 and column 1. The
            // header's -1 gives row 0 and column -1, so it passes the index checks and only the
            // view type test excludes it.
            int r = position / columnCount;
            int c1 = position % columnCount;
            if (c1 < columnCount - 1 && r < rowsCount - 1 && viewType != GroupGridAdapter.Type.HEADER_LAUNCH_DEX.ordinal()) {
                Log.d(TAG, "onDraw: position: " + position + "; r: " + r + "; c: " + c1);
                // The square is size pixels wide and shifted back by halfSize; for size 9,
                // halfSize is 4 and the square spans from bottom-4 to bottom+5 around the corner.
                final int top = child.getBottom() - halfSize;
                final int bottom = top + size;
                final int left = child.getRight() - halfSize;
                final int right = left + size;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        updateRows();
    }

    private void updateRows() {
        // Rounds up: 10 items in 4 columns make 2 full rows plus one partial row, so rowsCount is
        // 3.
        rowsCount = itemCount / columnCount;
        if (itemCount % columnCount != 0)
            rowsCount += 1;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        updateRows();
    }
}

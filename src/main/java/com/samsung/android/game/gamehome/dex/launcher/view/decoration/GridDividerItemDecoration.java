/*
 * Item decoration that draws a small square divider mark at the lower trailing corner of each grid
 * cell. It skips cells in the last column or last row, and the header item. The row count comes
 * from the item and column counts and is recomputed by either setter, so both must be kept current
 * when the grid changes.
 */
package com.samsung.android.game.gamehome.dex.launcher.view.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.dex.launcher.adapter.GroupGridAdapter;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "GridDividerItemDecoration";
    private final Drawable divider;
    private final int dividerSize;
    private final int halfSize;
    private int columnCount;
    private int itemCount;
    private int offset;
    private int rowCount;

    public GridDividerItemDecoration(Drawable drawable, int size, int cc, int ic) {
        divider = drawable;
        dividerSize = size;
        // Integer half used to centre the mark on the cell edge; an odd size of 9 gives 4.
        halfSize = dividerSize / 2;
        columnCount = cc;
        itemCount = ic;
        updateRowCount();
    }

    public void setColumnCount(int cc) {
        columnCount = cc;
        updateRowCount();
    }

    public void setItemCount(int ic) {
        itemCount = ic;
        updateRowCount();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Log.d(TAG, "onDraw: rowsCount: " + rowCount);
        boolean isRtlDir = ViewUtil.isRtl(parent.getContext());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(position);
            // Adapter position 0 is taken by the header.
            position = position - 1;
            int c = position % columnCount;
            int r = position / columnCount;
            if (c >= columnCount - 1
                    || r >= rowCount - 1
                    || viewType == GroupGridAdapter.ItemViewType.HEADER_LAUNCH_DEX.ordinal()) {
                continue;
            }

            Log.d(TAG, "onDraw: position: " + position + "; r: " + r + "; c: " + c);
            // For a size of 8, a child bottom of 200 and an offset of 0, top is 196 and bottom is
            // 204, so the mark straddles the cell's lower edge.
            int top = child.getBottom() - halfSize + offset;
            int bottom = top + dividerSize;
            int left, right;
            if (isRtlDir) {
                // In right-to-left layouts the trailing edge is the child's left side, so the
                // offset moves the mark leftward instead.
                left = child.getLeft() - halfSize - offset;
            } else {
                left = child.getRight() - halfSize + offset;
            }
            right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void updateRowCount() {
        // Ceiling division: 10 items in 4 columns give 2 full rows plus 1 partial row, so 3.
        rowCount = itemCount / columnCount;
        if (itemCount % columnCount != 0) {
            rowCount += 1;
        }
    }
}

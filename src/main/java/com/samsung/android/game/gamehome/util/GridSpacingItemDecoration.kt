package com.samsung.android.game.gamehome.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration that applies uniform spacing to grid items in a RecyclerView.
 *
 * Adds equal left/right spacing between columns, spacing below every item and above the first row.
 *
 * @param spanCount Number of columns in the grid
 * @param spacing Horizontal spacing in pixels between columns
 * @param topOffset Vertical spacing in pixels below every item and above the first row
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val topOffset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Applies spacing offsets to each grid item.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Example with 3 columns and 30 px spacing: left/right are 30/10, 20/20 and 10/30.
        // Adjacent gaps sum to 30, and the outer edges get the full 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = topOffset

        // Only the first row gets a top offset. Later rows are separated by the bottom offset
        // alone.
        if (position < spanCount) {
            outRect.top = topOffset
        }
    }
}

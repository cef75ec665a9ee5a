/*
 * Spaces the cells of a grid RecyclerView apart. getItemOffsets reads two spacing dimensions and
 * the state's item count. computeOffsets then turns the item's line, and its place within that
 * line, into per-side offsets, inverting the reverse flag for right-to-left locales.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

internal class CurationGridItemDecoration(
    private val rowCount: Int,
    private val columnCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        computeOffsets(
            outRect,
            view,
            parent,
            view.getDimensionPixelSize(R.dimen.main_contents_curation_category_item_vertical_distance),
            view.getDimensionPixelSize(R.dimen.main_contents_curation_category_item_horizontal_distance),
            state.itemCount,
        )
    }

    /**
     * Splits the spacing evenly across each span and leaves it out after the last line and the last item.
     */
    private fun computeOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        verticalDistance: Int,
        horizontalDistance: Int,
        itemCount: Int,
    ) {
        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = (parent.layoutManager as GridLayoutManager)
        val position = parent.getChildAdapterPosition(view)
        val orientation = layoutManager.orientation
        val spanCount = layoutManager.spanCount
        val isRtl = ViewUtil.isRtl(parent.context)
        val reverseLayout = if (isRtl) !layoutManager.reverseLayout else layoutManager.reverseLayout
        // In a vertical grid, column is the place within a line and row is the line index; a
        // horizontal grid swaps them.
        val column = if (orientation == RecyclerView.VERTICAL) position % spanCount else position / spanCount
        val row = if (orientation == RecyclerView.VERTICAL) position / spanCount else position % spanCount
        // lastRow is the number of lines, itemCount divided by spanCount rounded up: 10 items over
        // 3 spans give 4.
        val lastRow = if (itemCount % spanCount == 0) {
            itemCount / spanCount
        } else {
            (itemCount / spanCount) + 1
        }
        val isLastRow = if (orientation == RecyclerView.VERTICAL) {
            column == (spanCount - 1)
        } else {
            column == (lastRow - 1)
        }
        val startBorder = if (isLastRow || (position == (itemCount - 1))) 0 else verticalDistance
        // The last line gets no trailing offset. With 10 items over 3 spans in a vertical grid,
        // only item 9 sits in row 3, so only it gets a bottom of 0.
        val endBorder = if (if (orientation == RecyclerView.VERTICAL) row == (lastRow - 1) else row == (spanCount - 1)) 0 else horizontalDistance
        when (orientation) {
            RecyclerView.VERTICAL -> {
                // Left and right split the gap so that every cell gives up the same width. With
                // spanCount 3 and a distance of 30, the columns get 0/20, 10/10 and 20/0, leaving
                // 30 between each pair.
                rect.left = ((verticalDistance * column) / spanCount)
                rect.top = if (reverseLayout) endBorder else 0
                rect.right = ((verticalDistance * (spanCount - (column + 1))) / spanCount)
                rect.bottom = if (reverseLayout) 0 else endBorder
            }
            RecyclerView.HORIZONTAL -> {
                rect.left = if (reverseLayout) startBorder else 0
                rect.top = ((horizontalDistance * row) / spanCount)
                rect.right = if (reverseLayout) 0 else startBorder
                rect.bottom = ((horizontalDistance * (spanCount - (row + 1))) / spanCount)
            }
            else -> {
            }
        }
    }
}

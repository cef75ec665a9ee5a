/*
 * Spreads an equal gap between the cells of a GridLayoutManager grid. For each child it works out
 * the cell's line and its place across the span from its adapter position. Cross-axis offsets grow
 * on one side and shrink on the other across the span, so every cell gives up the same total size.
 * The main axis gets a gap after each line except the last. Reverse layout flips which side that
 * gap goes on, and right-to-left swaps left and right.
 */
package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class GridCardSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {}

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both directions use the same dimension.
        val spacingHorizontal = view.context.getDimensionPixelSize(R.dimen.main_contents_for_you_card_item_space)
        val spacingVertical = spacingHorizontal

        // The item count comes from the layout state, not the adapter.
        applyGridOffsets(outRect, view, parent, spacingHorizontal, spacingVertical, state.itemCount)
    }

    private fun applyGridOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        spacingHorizontal: Int,
        spacingVertical: Int,
        itemCount: Int,
    ) {
        // Requires the parent to use a GridLayoutManager; any other layout manager fails this
        // cast.
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val position = parent.getChildAdapterPosition(view)
        val orientation = gridLayoutManager.orientation
        val spanCount = gridLayoutManager.spanCount
        val isReverseLayout = gridLayoutManager.reverseLayout
        val isRtl = ViewUtil.isRtl(parent.context)
        // Lines along the scroll direction, rounded up: 7 items in 3 spans give 3 lines.
        val totalSpanCount = if (itemCount % spanCount != 0)  {
            itemCount / spanCount + 1
        } else {
            itemCount / spanCount
        }
        // multiplier is the line index when horizontal and the column index when vertical;
        // totalSize is the other of the two.
        val multiplier = if (orientation == RecyclerView.HORIZONTAL){
            position / spanCount
        } else {
            position % spanCount
        }
        val totalSize = if (orientation == RecyclerView.HORIZONTAL) {
            position % spanCount
        } else {
            position / spanCount
        }
        // Flags the last row of the span when horizontal, and the last line of items when
        // vertical.
        val isLastColumn = if (orientation == RecyclerView.HORIZONTAL) {
            totalSize == spanCount - 1
        } else {
            totalSize == totalSpanCount - 1
        }

        // No spacing after the last item or after the last line in the main direction
        val hasHorizontalSpacing = !(position == itemCount - 1 || if (orientation == RecyclerView.HORIZONTAL) {
            multiplier == totalSpanCount - 1
        } else {
            multiplier == spanCount - 1
        })
        val marginHorizontal = if (hasHorizontalSpacing)  spacingHorizontal else 0
        // In vertical mode this drops the bottom gap under the last row; horizontal mode does not
        // read it.
        val hasVerticalSpacing = !isLastColumn
        val marginVertical = if (hasVerticalSpacing) spacingVertical else 0

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                val eachItemMarginStart = if (isReverseLayout) marginHorizontal else 0
                val eachItemMarginEnd = if (isReverseLayout) 0 else marginHorizontal
                // For row r the top is s*r/span and the bottom is s*(span-r-1)/span, so the bottom
                // of one row plus the top of the next add up to s.
                outRect.top = spacingVertical * totalSize / spanCount
                outRect.bottom = spacingVertical * (spanCount - (totalSize + 1)) / spanCount

                if (isRtl) {
                    outRect.left = eachItemMarginEnd
                    outRect.right = eachItemMarginStart
                } else {
                    outRect.left = eachItemMarginStart
                    outRect.right = eachItemMarginEnd
                }
            }

            RecyclerView.VERTICAL -> {
                // Example with span 3 and s = 30: column 0 gets 0 left and 20 right, column 1 gets
                // 10 and 10, column 2 gets 20 and 0, so each gap between columns adds up to 30.
                val spacingEnd = spacingHorizontal *  multiplier / spanCount
                val spacingStart = spacingHorizontal *  (spanCount - (multiplier + 1)) / spanCount
                // With a reversed layout, later rows are drawn above, so the gap moves from the
                // bottom of the row to its top.
                outRect.top = if (isReverseLayout) marginVertical else 0
                outRect.bottom = if (isReverseLayout.not()) marginVertical else 0

                if (isRtl) {
                    outRect.left = spacingStart
                    outRect.right = spacingEnd
                } else {
                    outRect.left = spacingEnd
                    outRect.right = spacingStart
                }
            }
        }
    }
}

/*
 * Adds outer margins to a two-column grid that begins at startPosition in the adapter and ends
 * lastPositionOffset items before the data end. The column comes from whether the index is even or
 * odd after shifting by startPosition. The outer side gets the horizontal margin, mirrored for
 * right-to-left layouts, and the first and last rows get the vertical margin.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.RangeUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class InstantPlaysItemDecoration (
    context: Context,
    private val startPosition: Int,
    private val lastPositionOffset: Int = 2
) : RecyclerView.ItemDecoration() {
    private val horizontalMargin: Int =
        ResourceUtil.getDimension(context, R.dimen.instant_plays_main_items_padding_horizontal)
    private val verticalMargin: Int =
        ResourceUtil.getDimension(context, R.dimen.instant_plays_main_item_padding_vertical)
    private val isRtl = ViewUtil.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Assumes the adapter is a ViewAdapter; any other adapter type makes this cast throw.
        val adapter = parent.adapter as ViewAdapter

        if (!adapter.hasData()) {
            return
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        // For example, ten data items with the default offset of 2 give a lastPosition of 8.
        val lastPosition: Int = adapter.dataCount - lastPositionOffset

        if (RangeUtil.exterior(startPosition, lastPosition, itemPosition)) {
            return
        }

        // Shifts to a grid index so the first grid item is 0 and falls in the start column.
        val adjustedPosition = itemPosition - startPosition

        if (isStartItem(adjustedPosition)) {
            if (!isRtl) {
                outRect.left = horizontalMargin
            } else {
                outRect.right = horizontalMargin
            }
        } else {
            if (!isRtl) {
                outRect.right = horizontalMargin
            } else {
                outRect.left = horizontalMargin
            }
        }
        if (isTopItem(adjustedPosition)) {
            outRect.top = verticalMargin
        }
        // With startPosition 1 and lastPosition 8, the grid's last index is 7, so indexes 6 and 7
        // both form the bottom row; had it been 6, only index 6 would qualify.
        if (isBottomItem(adjustedPosition, lastPosition - startPosition)) {
            outRect.bottom = verticalMargin
        }
    }

    // Items are laid out in two columns; even positions form the start column.
    private fun isStartItem(position: Int): Boolean {
        return position % 2 == 0
    }

    private fun isBottomItem(
        position: Int,
        lastPosition: Int
    ): Boolean {
        return (position == lastPosition) || (position == lastPosition - 1 && isStartItem(
            lastPosition - 1
        )
                )
    }

    private fun isTopItem(position: Int): Boolean {
        return position == 0 || position == 1
    }
}

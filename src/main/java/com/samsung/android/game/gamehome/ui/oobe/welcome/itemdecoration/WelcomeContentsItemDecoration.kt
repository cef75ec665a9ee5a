/*
 * Sets left and right offsets for each child of a RecyclerView. getItemOffsets picks the gaps from
 * the child's adapter position and the adapter's data count, and the two setters map start and end
 * to right or left by layout direction. Both gaps are read from resources once, at construction.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class WelcomeContentsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Gap before the first item and after the last item.
     */
    private val recyclerViewHorizontalPadding =
        ResourceUtil.getDimension(context, R.dimen.welcome_image_recyclerview_padding)

    /**
     * Gap after each item but the last.
     */
    private val endMargin =
        ResourceUtil.getDimension(context, R.dimen.welcome_image_recyclerview_item_end_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The parent's adapter must be a ViewAdapter, or the cast throws; with no data this
        // returns without setting any offset.
        val adapter = parent.adapter as ViewAdapter
        val itemCount = when {
            adapter.hasData() -> adapter.dataCount
            else -> return
        }

        val position = parent.getChildAdapterPosition(view)
        val isRtl = ViewUtil.isRtl(view.context)
        val lastItemPosition = itemCount - 1

        // With 3 items, lastItemPosition is 2: position 0 gets the padding at its start and
        // endMargin at its end, 1 gets endMargin, and 2 gets the padding at its end.
        when (position) {
            0 -> {
                setStartMargin(outRect, recyclerViewHorizontalPadding, isRtl)
                setEndMargin(outRect, endMargin, isRtl)
            }
            lastItemPosition -> {
                setEndMargin(outRect, recyclerViewHorizontalPadding, isRtl)
            }
            else -> {
                setEndMargin(outRect, endMargin, isRtl)
            }
        }
    }

    private fun setStartMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.right = margin
        } else {
            outRect.left = margin
        }
    }

    private fun setEndMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.left = margin
        } else {
            outRect.right = margin
        }
    }
}

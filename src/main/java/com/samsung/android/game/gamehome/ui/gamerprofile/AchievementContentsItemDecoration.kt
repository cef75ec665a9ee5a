/*
 * Adds horizontal spacing around each achievement item in a RecyclerView and swaps left and right
 * in RTL layouts. When the adapter, which must be a ViewAdapter, has no data, the offsets stay
 * zero.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.extension.isRtl

import evvevex.lib.recyclerview.ViewAdapter

class AchievementContentsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Half the margin goes on each side, so neighbouring items add up to the full gap. For
     * example, 16 px gives 8 + 8, and the Int division turns 15 into 7.
     */
    private val sideMargin = ResourceUtil.getDimension(
        context,
        R.dimen.gamer_profile_achievements_recyclerview_item_side_margin
    ) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (((parent.adapter) as ViewAdapter).hasData() == false) {
            return
        }

        setStartMargin(outRect, sideMargin, view.isRtl())
        setEndMargin(outRect, sideMargin, view.isRtl())
    }

    private fun setStartMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.right = margin
            return
        }

        outRect.left = margin
    }

    private fun setEndMargin(outRect: Rect, margin: Int, isRtl: Boolean) {
        if (isRtl) {
            outRect.left = margin
            return
        }

        outRect.right = margin
    }
}

/*
 * Puts a fixed gap between neighbouring cards in a single-row list. Every card except the last
 * gets a trailing offset, placed on the right in left-to-right layouts and on the left in
 * right-to-left ones.
 */
package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class CardSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val space = view.getDimensionPixelSize(R.dimen.main_contents_for_you_card_item_space)
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With no adapter the count is 0, so no valid position (0 or more) matches and each such
        // card gets the gap.
        val isLastItem = itemPosition == itemCount - 1

        // Only one side is ever set, so the gap is not doubled between two cards.
        if (ViewUtil.isRtl(view.context)) {
            outRect.right = 0
            outRect.left = if (isLastItem) 0 else space
        } else {
            outRect.left = 0
            outRect.right = if (isLastItem) 0 else space
        }
    }
}

/*
 * Adds a gap of main_contents_curation_item_distance after every item except the last. The gap
 * goes on the right side in left-to-right layouts and on the left in right-to-left ones, and the
 * opposite side is always zeroed.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class CurationItemSpacingDecoration2 : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val distance = view.getDimensionPixelSize(R.dimen.main_contents_curation_item_distance)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With three items, positions 0 and 1 get the gap and position 2 gets none, so no space
        // trails the end of the row.
        val isLast = parent.getChildAdapterPosition(view) == itemCount - 1

        if (ViewUtil.isRtl(view.context)) {
            outRect.right = 0
            outRect.left = if (isLast) 0 else distance
        } else {
            outRect.left = 0
            outRect.right = if (isLast) 0 else distance
        }
    }
}

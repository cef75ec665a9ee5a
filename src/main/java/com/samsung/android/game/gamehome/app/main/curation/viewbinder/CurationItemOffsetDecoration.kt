/*
 * Gives every item but the last a gap of the item-distance dimension on its trailing side: on the
 * right in left-to-right layouts and on the left in right-to-left ones.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

internal class CurationItemOffsetDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val distance = view.getDimensionPixelSize(R.dimen.main_contents_curation_item_distance)
            val itemPos = parent.getChildAdapterPosition(view)
            // Without an adapter the count falls to 0. The count comes from the adapter, not from
            // the layout state.
            val itemCount = parent.adapter?.itemCount ?: 0
            val isLast = (itemPos == (itemCount - 1))
            if (ViewUtil.isRtl(view.context)) {
                outRect.right = 0
                outRect.left = if (isLast) 0 else distance
            } else {
                outRect.left = 0
                outRect.right = if (isLast) 0 else distance
            }
        }
    }

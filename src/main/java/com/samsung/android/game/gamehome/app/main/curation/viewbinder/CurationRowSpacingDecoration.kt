/*
 * Sets horizontal offsets between list items: each item but the last gets
 * main_contents_curation_item_distance on its trailing edge, which is the right edge in
 * left-to-right layouts and the left edge in right-to-left ones.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize

class CurationRowSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val distance = view.getDimensionPixelSize(R.dimen.main_contents_curation_item_distance)
        val itemCount = parent.adapter?.itemCount ?: 0
        // An unattached view gets position -1 from getChildAdapterPosition, which counts as last
        // only when the adapter is empty or missing, since itemCount is then 0.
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

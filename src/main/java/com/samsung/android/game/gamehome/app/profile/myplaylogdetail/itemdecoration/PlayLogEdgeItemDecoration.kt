/*
 * Insets each play-log item with a fixed bottom gap from a dimension resource and with equal left
 * and right margins from MarginHelper, recomputed every time RecyclerView asks for item offsets.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils
import com.samsung.android.game.gamehome.utility.sesl.MarginHelper

class PlayLogEdgeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = ConfigUtils.getDimensionPixelSize(
            view.context,
            R.dimen.my_play_log_detail_item_space
        )

        // Both sides get the same value, which keeps the item centered between the margins.
        MarginHelper.getHorizontalMargin(view.context, true).let {
            outRect.right = it
            outRect.left = it
        }
    }
}

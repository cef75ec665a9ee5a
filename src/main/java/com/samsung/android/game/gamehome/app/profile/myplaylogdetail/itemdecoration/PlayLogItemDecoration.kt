/*
 * Adds the same bottom gap under every play-log detail item, read from a dimension resource
 * through the item view's context, and sets no horizontal insets.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

class PlayLogItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = ConfigUtils.getDimensionPixelSize(
            view.context,
            R.dimen.my_play_log_detail_recyclerview_item_space
        )
    }
}

/*
 * Adds a fixed gap under each row of the play log detail list by setting only the bottom offset,
 * read from a dimension resource through the row view's context.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, 
        parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom =
            ConfigUtils.getDimensionPixelSize(view.context, R.dimen.each_play_log_detail_item_space)
    }
}

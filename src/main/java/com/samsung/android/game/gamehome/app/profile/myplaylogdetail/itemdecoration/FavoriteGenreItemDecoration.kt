/*
 * Gives every item in the favorite-genre list the same bottom gap, read from a dimension resource
 * through the item's context each time RecyclerView asks for offsets; no other side is set.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

class FavoriteGenreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = ConfigUtils.getDimensionPixelSize(
            view.context,
            R.dimen.my_play_log_detail_favorite_genre_recyclerview_item_space
        )
    }
}

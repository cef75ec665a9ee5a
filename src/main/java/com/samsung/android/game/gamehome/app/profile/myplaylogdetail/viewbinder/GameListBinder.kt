package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration.PlayLogItemDecoration
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GenreList
import com.samsung.android.game.gamehome.databinding.MyLordeBexMostPlayedTimeItemBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.c0
import evvevex.lib.recyclerview.k

/**
 * Fills the nested list with one GameStatItemBinder row per entry in data.genres, spaced by
 * PlayLogItemDecoration.
 */
class GameListBinder : k<GenreList, MyLordeBexMostPlayedTimeItemBinding>() {

    override fun f(viewHolder: c0, data: GenreList) {
        bindList(h(viewHolder).recyclerview, data)
    }

    fun bindList(recyclerView: RecyclerView, data: GenreList) {
        RecyclerViewBuilder(recyclerView)
            .v(false)
            .l(GameStatItemBinder())
            .k(PlayLogItemDecoration())
            .o(data.genres)
    }
}

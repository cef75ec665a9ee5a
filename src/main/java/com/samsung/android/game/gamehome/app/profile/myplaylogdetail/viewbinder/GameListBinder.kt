/*
 * Binds a row whose content is a nested vertical list of per-date play-time stats.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration.PlayLogItemDecoration
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GenreList
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailMostPlayedTimeItemBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
/**
 * Fills the nested list with one GameStatItemBinder row per entry in data.list, spaced by
 * PlayLogItemDecoration.
 */
class GameListBinder : ItemViewBinder2<GenreList, MyPlayLogDetailMostPlayedTimeItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: GenreList) {
        bindList(viewHolder.getBinding().recyclerView, data)
    }

    /**
     * A new RecyclerViewBuilder runs on the row's RecyclerView on every bind, including rebinds of
     * a recycled row. Entries keep the order of data.list.
     */
    fun bindList(recyclerView: RecyclerView, data: GenreList) {
        RecyclerViewBuilder(recyclerView)
            .setVerticalLinearLayout(false)
            .registerViewBinder(GameStatItemBinder())
            .addItemDecoration(PlayLogItemDecoration())
            .setDataList(data.list)
    }
}

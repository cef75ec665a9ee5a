/*
 * Fills a ranking group header with the group's title and description. A tap passes the inner
 * GroupInfo, not the RankingGames wrapper, to the optional onClick callback, which is read when
 * the tap happens.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.ui.main.detail.RankingGames

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RankingGamesTitleViewBinder :
    ItemViewBinder<RankingGames>(R.layout.view_detail_rank_game_title) {

    var onClick: ((GroupInfo) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, rankingGames: RankingGames) {
        val group = rankingGames.group

        viewHolder.get<TextView>(R.id.title).text = group.title
        viewHolder.get<TextView>(R.id.description).text = group.description

        viewHolder.root.setOnClickListener {
            onClick?.invoke(group)
        }
    }
}

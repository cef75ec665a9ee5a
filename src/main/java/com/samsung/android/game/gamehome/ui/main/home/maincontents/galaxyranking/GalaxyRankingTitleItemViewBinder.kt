/*
 * Binds a Galaxy ranking title row by filling its title and description text views. When the row
 * appears it logs a shown event. When the row is tapped it logs a click event with the title and
 * opens the ranking list screen for the item's group type and group id.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GalaxyRankingTitleItemViewBinder : ItemViewBinder<GalaxyRankingTitleItem>(R.layout.view_galaxy_ranking_title) {

    override fun bind(viewHolder: ViewHolder, item: GalaxyRankingTitleItem) {
        val title = item.title
        viewHolder.get<TextView>(R.id.title).text = title

        viewHolder.get<TextView>(R.id.description).text = item.description
        // The listener captures the title read once at bind time, so the click log carries the
        // same text the row displays.
        viewHolder.root.setOnClickListener {
            BigData.logEvent(LogData.GalaxyRanking.RankingListClicked, title)
            GalaxyRankingListActivity.start(it.context, item.groupType, item.groupId, "FromGalaxyRanking")
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, item: GalaxyRankingTitleItem) {
        BigData.logEvent(LogData.GalaxyRanking.RankingListShown, item.title)
        super.onViewAppeared(viewHolder, item)
    }

}

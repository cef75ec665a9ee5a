/*
 * Renders the trailing dummy row with its fixed layout. bind sets nothing because
 * GalaxyRankingLastDummyItem carries no data.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GalaxyRankingLastDummyItemViewBinder : ItemViewBinder<GalaxyRankingLastDummyItem>(R.layout.view_galaxy_ranking_last_dummy) {
    override fun bind(viewHolder: ViewHolder, item: GalaxyRankingLastDummyItem) {
        // Do nothing
    }
}

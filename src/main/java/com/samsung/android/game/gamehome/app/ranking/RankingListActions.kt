/*
 * Turns a ranking row tap into a logged detail-page visit followed by navigation to the game's
 * detail screen.
 */
package com.samsung.android.game.gamehome.app.ranking

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import app.consent3.NavigationHelper
import app.model.recommend.RankingItem
import app.model.recommend.RankingToDetailDirections

class RankingListActions(val fragment: GalaxyRankingListFragment) {

    suspend fun onItemClick(item: RankingItem) {
        // Logging is awaited before the navigation call runs.
        fragment.galaxyRankingListLogger.toDetailPage(item)
        val info = item.groupGameInfo
        val pkg = info.packageName
        val gameId = info.gameId
        val storeType = info.storeType
        val gameType = GameType.UNKNOWN
        // The ids come from groupGameInfo, not from the item's own packageName. The game type is
        // fixed to UNKNOWN, and the last argument is an empty string.
        NavigationHelper.navigate(fragment, RankingToDetailDirections(gameType, pkg, gameId, storeType, ""))
    }
}

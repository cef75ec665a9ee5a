/*
 * Loads one page of recent games from the remote API and turns the response into a triple: the
 * recent items, the user's game list and an end-of-list flag. Before returning, it attaches to
 * each recent item its matching game and fills in that game's utmInfo.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game

class RecentGamesCachedFetch(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val sortOrder: String?,
    private val myGameContentIds: List<String>
) : GameLauncherErrorMapper<RecentGamesResponse, Triple<List<RecentGamesResponse.RecentResult.RecentItem>, List<Game>, Boolean>> {
    override suspend fun fetchRemote() = remoteDataSource.fetchGameList(pageNumber, pageSize, sortOrder, myGameContentIds)

    /**
     * The response is force-unwrapped, so a null response throws NullPointerException instead of
     * producing an empty result.
     */
    override suspend fun handleResponse(value: RecentGamesResponse?) = mapRecentGames(value!!)

    private fun mapRecentGames(response: RecentGamesResponse): Triple<List<RecentGamesResponse.RecentResult.RecentItem>, List<Game>, Boolean> {
        response.recentResult.recentList.forEach {
            // Each recent item gets the first game whose itemId equals its own, or null when none
            // matches. If two recent items share an itemId, they receive the same Game object, and
            // the later item's utmInfo overwrites the earlier one.
            it.game = response.games.find { item -> item.itemId == it.itemId }?.apply {
                // Inside apply, utmInfo is the game's field. It is filled from the recent item's
                // utmInfo with every %CID replaced by the item id, so "ref=%CID" with id "42"
                // becomes "ref=42".
                utmInfo = it.utmInfo.replace("%CID", it.itemId)
            }
        }
        // This is the same list mutated above, so its items now carry their games.
        val recentList = response.recentResult.recentList
        val myGames = response.myGameInfos
        // Only the exact string "Y" marks the last page; "y", null or anything else gives false.
        val endOfList = response.endOfList == "Y"
        return Triple(recentList, myGames, endOfList)
    }

    companion object
}

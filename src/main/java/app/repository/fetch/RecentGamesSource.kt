/*
 * Fetches a page of recently played games by offset and limit and attaches the matching game
 * object to each recent entry. It returns a Triple of the entry list, the user's game info and an
 * end-of-list flag.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource
import retrofit2.Response

class RecentGamesSource(
    private val remoteDataSource: RemoteDataSource,
    private val offset: Int,
    private val limit: Int,
    private val myGameContentIds: List<String>,
) : GameLauncherErrorResult<Any?, RecentGamesResponse>() {
    override suspend fun fetchResponse(): Response<RecentGamesResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.getRecentGames(
            offset,
            limit,
            null,
            myGameContentIds,
        )
    }

    override fun mapData(data: RecentGamesResponse): Any? {
        // Each entry is matched by itemId with a linear search over data.games. The first matching
        // game gets its utmInfo filled in and is attached, and an entry with no match gets game
        // set to null.
        data.recentResult.recentList.forEach { curRecent ->
            val game = data.games.find { game ->
                game.itemId == curRecent.itemId
            }
            game?.apply {
                utmInfo = curRecent.utmInfo.replace("%CID", curRecent.itemId)
            }
            curRecent.game = game
        }
        val recentList = data.recentResult.recentList
        // Only the exact string "Y" marks the end, so "y", "N" or null all give false.
        val endOfList = data.endOfList == "Y"
        return Triple(
            recentList,
            data.myGameInfos,
            endOfList,
        )
    }
}

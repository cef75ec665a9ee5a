/*
 * Requests games by category for a rank type and period. The processResponse override of
 * GameLauncherErrorMapper then narrows the reply to its rankItem list.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardRankResponse

class DashboardRankDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val rankType: String,
    private val period: String,
) : GameLauncherErrorMapper() {
    override suspend fun fetchRemote(): Any? {
        return remoteDataSource.fetchGamesByCategory(rankType, period)
    }

    override suspend fun processResponse(response: Any?): Any? {
        // This unchecked cast throws ClassCastException if the reply is anything other than a
        // DashboardRankResponse.
        return extractRankItems(response as DashboardRankResponse)
    }

    /**
     * Returns rankItem as is, so a null list stays null.
     */
    suspend fun extractRankItems(response: DashboardRankResponse): List<*>? {
        return response.rankItem
    }
}

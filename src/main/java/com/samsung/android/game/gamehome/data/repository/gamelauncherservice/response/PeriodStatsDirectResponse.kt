/*
 * Forwards the period string to fetchGameReviews on the remote API inside fetchRemote and returns
 * the result untyped. Another period needs a new instance.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class PeriodStatsDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val period: String,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.fetchGameReviews(period)
    }
}

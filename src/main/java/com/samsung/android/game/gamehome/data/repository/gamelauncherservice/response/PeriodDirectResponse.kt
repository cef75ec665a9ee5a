/*
 * Forwards the period string to the remote API's checkUpdate call inside fetchRemote and returns
 * the result untyped. The period is fixed for each instance.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class PeriodDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val period: String,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.checkUpdate(period)
    }
}

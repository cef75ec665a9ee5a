/*
 * Sends the daily play-time log list given at construction to the remote API's removeLibraryGames
 * call. fetchRemote returns that result untyped and adds no mapping of its own.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class DailyPlayTimeDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val dailyPlayTimeLogList: List<PlayTimeData>,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.removeLibraryGames(dailyPlayTimeLogList)
    }
}

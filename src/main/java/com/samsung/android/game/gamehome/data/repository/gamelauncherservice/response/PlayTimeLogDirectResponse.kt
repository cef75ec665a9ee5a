/*
 * Sends a timestamp and a play-time log list, both fixed at construction, to the remote API's
 * updatePlayTime call from fetchRemote. The result is returned untyped.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class PlayTimeLogDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val timestamp: Long,
    private val playTimeLogList: List<PlayTimeData>,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.updatePlayTime(timestamp, playTimeLogList)
    }
}

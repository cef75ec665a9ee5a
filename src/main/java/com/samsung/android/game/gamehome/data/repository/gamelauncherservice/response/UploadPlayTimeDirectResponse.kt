/*
 * Uploads a play-time list with an overwrite flag through the remote API's syncLibraryGames call.
 * processResponse then reduces the reply to its updateTime.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse

class UploadPlayTimeDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val playTimeList: List<PlayTimeData>,
    private val overwrite: Boolean,
) : GameLauncherErrorMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.syncLibraryGames(playTimeList, overwrite)
    }

    override suspend fun processResponse(response: Any?): Any? {
        // A reply that is not an UploadUserPlayTimeResponse throws ClassCastException at this
        // cast.
        return extractUpdateTime(response as UploadUserPlayTimeResponse)
    }

    /**
     * Returns updateTime as is, so a reply without it yields null.
     */
    suspend fun extractUpdateTime(response: UploadUserPlayTimeResponse): Long? {
        return response.updateTime
    }
}

/*
 * Fetches app settings from the remote API, without caching and without parameters, and passes the
 * response on under its own type, ApiRespGlStatus.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class RemoteStatusFetch(
    private val remoteDataSource: GameLauncherRemoteApi
) : PassThroughMapper<ApiRespGlStatus, ApiRespGlStatus> {
    override suspend fun fetchRemote() = remoteDataSource.fetchAppSettings()
}

package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

/**
 * Calls fetchUserAccount on the remote API from the fetchRemote override and returns the result as
 * Any. The class holds only the remote data source.
 */
class FetchSettingsDirectResponse(private val remoteDataSource: GameLauncherRemoteApi) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.fetchUserAccount()
    }
}

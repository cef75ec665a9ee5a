package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

/**
 * Calls withdrawAccount on the remote API from the fetchRemote override and returns its result
 * untyped. Nothing is cached, so each call invokes withdrawAccount again.
 */
class FetchStatusDirectResponse(private val remoteDataSource: GameLauncherRemoteApi) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.withdrawAccount()
    }
}

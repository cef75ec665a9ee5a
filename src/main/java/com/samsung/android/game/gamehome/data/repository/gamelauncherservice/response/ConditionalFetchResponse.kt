/*
 * Wraps one of two remote calls for a PassThroughMapper. The useAlternate flag is fixed when the
 * object is built and picks which call fetchRemote makes. Its result is returned untyped as Any.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class ConditionalFetchResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val useAlternate: Boolean,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any {
        return if (useAlternate) {
            remoteDataSource.fetchDeviceInfo()
        } else {
            remoteDataSource.fetchNoticeList()
        }
    }
}

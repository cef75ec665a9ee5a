/*
 * Fetches data through the remote API's fetchSimpleData, with no caching or parameters, and
 * returns it under the same type it arrives as.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class RemoteSimpleFetch(
    private val remoteDataSource: GameLauncherRemoteApi
) : PassThroughMapper<ApiRespTncs, ApiRespTncs> {
    override suspend fun fetchRemote() = remoteDataSource.fetchSimpleData()
}

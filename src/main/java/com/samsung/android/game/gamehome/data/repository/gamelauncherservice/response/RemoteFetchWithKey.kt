/*
 * Fetches game detail for one key from the remote API. The mapper's input and output types are the
 * same, so the response is passed through unchanged and only fetchRemote is supplied.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

class RemoteFetchWithKey(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val key: String?
) : PassThroughMapper<ApiRespGameDetail, ApiRespGameDetail> {
    /**
     * key may be null and is handed on as is; nothing here checks it.
     */
    override suspend fun fetchRemote() = remoteDataSource.fetchGameDetail(key)
}

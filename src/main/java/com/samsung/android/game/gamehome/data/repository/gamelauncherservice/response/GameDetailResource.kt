/*
 * Fetches one item's detail with no local cache: contentId goes to remoteDataSource.fetchGameTags,
 * and the response's detail field is the result.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse

internal class GameDetailResource(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val contentId: String
) : GameLauncherErrorMapper<Detail?, Ip1Game1DetailResponse, Detail?>() {

    override suspend fun fetchRemote(): Ip1Game1DetailResponse {
        return remoteDataSource.fetchGameTags(contentId)
    }

    override suspend fun processResponse(data: Ip1Game1DetailResponse): Detail? {
        // A null detail is passed on as the result, not raised as an error.
        return data.detail
    }
}

/*
 * Builds an UpdateTokenRequestBody from the guid, access token and API URL and sends it through
 * the remote API's updateToken call. The processResponse override of GameLauncherErrorMapper then
 * returns the reply typed as UpdateTokenResponse.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenResponse

class UpdateTokenDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val guid: String,
    private val accessToken: String,
    private val apiUrl: String,
) : GameLauncherErrorMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.updateToken(UpdateTokenRequestBody(guid, accessToken, apiUrl))
    }

    override suspend fun processResponse(response: Any?): Any? {
        // This unchecked cast throws ClassCastException if the reply is not an
        // UpdateTokenResponse.
        return unwrapUpdateToken(response as UpdateTokenResponse)
    }

    /**
     * This identity step returns the same object, typed as UpdateTokenResponse.
     */
    suspend fun unwrapUpdateToken(response: UpdateTokenResponse): UpdateTokenResponse {
        return response
    }
}

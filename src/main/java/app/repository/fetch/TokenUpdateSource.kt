/*
 * Sends a new access token for a guid together with the API URL and returns the server's reply
 * unchanged. language is passed as a separate call argument rather than inside the request body.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenResponse
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource
import retrofit2.Response

/**
 * 令牌更新
 */
class TokenUpdateSource(
    private val remoteDataSource: RemoteDataSource,
    private val guid: String,
    private val accessToken: String,
    private val apiUrl: String,
    private val language: String,
) : GameLauncherErrorResult<Any?, UpdateTokenResponse>() {

    override suspend fun fetchResponse(): Response<UpdateTokenResponse> {
        val requestBody = UpdateTokenRequestBody(guid, accessToken, apiUrl)
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.updateToken(requestBody, language)
    }

    override fun mapData(data: UpdateTokenResponse): Any {
        // Returned as is; the Any return type only widens it to fit this source's result type.
        return data
    }
}

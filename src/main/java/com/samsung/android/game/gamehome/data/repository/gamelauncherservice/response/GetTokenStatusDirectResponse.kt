/*
 * Fetches token status straight from the API service and throws when the server reports success
 * for a token it marks as not valid.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetTokenResponse
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import datasource.RemoteDataSource
import network.result.GameLauncherPassthrough
import retrofit2.Response

class GetTokenStatusDirectResponse(
    private val remoteDataSource: RemoteDataSource
) : GameLauncherPassthrough() {

    override suspend fun fetch(): Response<*> {
        // The cast needs a GameLauncherServiceNetworkDataSource; any other RemoteDataSource throws
        // ClassCastException before the request is sent.
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).apiService.getTokenStatus().also { response ->
            with(response.body() as? GetTokenResponse) {
                // A null or non-token body, or a null valid, does not throw and returns the
                // response.
                if (this != null && isSuccess && valid == false) {
                    throw AccountNoUserInformationException()
                }
            }
        }
    }
}

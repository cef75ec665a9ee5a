/*
 * Sends a sign-in request to the remote data source as a direct resource with no local cache.
 * createCall builds a GetSignInRequestBody from the access token and API URL given at construction
 * and passes it to getUserSignInResponse. processResponse returns a successful body unchanged, and
 * each createCall call builds a new request body.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse

class GetUserSignInDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val accessToken: String,
    private val apiUrl: String
) : GameLauncherNetworkDirectResource<GetSignInResponse, GetSignInResponse>() {
    override fun createCall(): LiveData<ApiResponse<GetSignInResponse>> {
        return remoteDataSource.getUserSignInResponse(GetSignInRequestBody(accessToken, apiUrl))
    }

    override fun processResponse(response: ApiSuccessResponse<GetSignInResponse>): GetSignInResponse {
        return response.body
    }
}

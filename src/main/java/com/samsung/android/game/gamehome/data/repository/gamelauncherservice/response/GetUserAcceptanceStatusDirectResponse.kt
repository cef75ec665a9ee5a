/*
 * Asks the remote source for the user acceptance status with no parameters, no local cache and no
 * staleness check. The GetAcceptanceResponse body is passed to GameLauncherNetworkDirectResource
 * unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse

class GetUserAcceptanceStatusDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<GetAcceptanceResponse, GetAcceptanceResponse>() {

    override fun createCall(): LiveData<ApiResponse<GetAcceptanceResponse>> {
        return remoteDataSource.getUserAcceptanceStatus()
    }

    override fun processResponse(response: ApiSuccessResponse<GetAcceptanceResponse>): GetAcceptanceResponse? {
        // Nothing is extracted or adjusted, so callers receive the whole GetAcceptanceResponse
        // body.
        return response.body
    }
}

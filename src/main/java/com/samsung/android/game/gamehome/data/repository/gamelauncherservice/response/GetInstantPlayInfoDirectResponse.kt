package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplay.InstantPlayInfoResponse

/**
 * Server-only instant play info. No local data source is held, so the result comes only from the
 * server call.
 */
class GetInstantPlayInfoDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<InstantPlayInfoResponse, InstantPlayInfoResponse>() {

    override fun createCall(): LiveData<ApiResponse<InstantPlayInfoResponse>> {
        return remoteDataSource.getInstantPlayInfo()
    }

    /**
     * The server body is handed back unchanged to the caller.
     */
    override fun processResponse(response: ApiSuccessResponse<InstantPlayInfoResponse>): InstantPlayInfoResponse {
        return response.body
    }

}

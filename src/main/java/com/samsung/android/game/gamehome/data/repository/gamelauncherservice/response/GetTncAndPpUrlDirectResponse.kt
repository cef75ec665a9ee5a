/*
 * Fetches TncPpUrlResponse directly from the remote source, with no parameters and no local cache
 * or staleness check. The body is passed to GameLauncherNetworkDirectResource unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse

class GetTncAndPpUrlDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<TncPpUrlResponse, TncPpUrlResponse>() {

    override fun createCall(): LiveData<ApiResponse<TncPpUrlResponse>> {
        return remoteDataSource.getTncAndPpUrl()
    }

    override fun processResponse(response: ApiSuccessResponse<TncPpUrlResponse>): TncPpUrlResponse? {
        // The body is returned as is; this implementation never yields null, although the return
        // type allows it.
        return response.body
    }
}

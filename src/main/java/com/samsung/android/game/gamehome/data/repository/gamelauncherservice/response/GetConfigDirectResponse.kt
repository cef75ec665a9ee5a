/*
 * Fetches the configuration from the remote data source and returns the success body with no
 * caching or changes.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse

class GetConfigDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<ConfigResponse, ConfigResponse>() {

    override fun createCall(): LiveData<ApiResponse<ConfigResponse>> = remoteDataSource.getConfig()

    /**
     * Only success responses reach here, and the body object itself is returned, not copied.
     */
    override fun processResponse(response: ApiSuccessResponse<ConfigResponse>): ConfigResponse {
        return response.body
    }

}

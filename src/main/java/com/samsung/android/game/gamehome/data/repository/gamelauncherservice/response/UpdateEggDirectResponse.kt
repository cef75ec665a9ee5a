/*
 * Sends an egg update through the remote data source as a GameLauncherNetworkDirectResource. The
 * egg id and the new status are fixed at construction. Nothing is cached locally, and the
 * successful body is returned unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse

class UpdateEggDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val id: String,
    private val status: String
) : GameLauncherNetworkDirectResource<UpdateEggResponse, UpdateEggResponse>() {

    /**
     * The id and status given to the constructor are forwarded in that order; each instance always
     * sends the same pair.
     */
    override fun createCall(): LiveData<ApiResponse<UpdateEggResponse>> {
        return remoteDataSource.updateEgg(id, status)
    }

    override fun processResponse(response: ApiSuccessResponse<UpdateEggResponse>): UpdateEggResponse {
        return response.body
    }
}

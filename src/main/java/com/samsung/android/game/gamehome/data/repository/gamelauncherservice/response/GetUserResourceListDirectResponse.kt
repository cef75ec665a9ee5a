/*
 * Wraps the remote user resource list call as a GameLauncherNetworkDirectResource without local
 * storage. The network response type is GetUserResourcesResponse, but the result type is a
 * List<UserResource>. processResponse bridges the two by taking the list out of the body.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource

class GetUserResourceListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<List<UserResource>, GetUserResourcesResponse>() {
    override fun createCall(): LiveData<ApiResponse<GetUserResourcesResponse>> =
        remoteDataSource.getUserResourceList()

    /**
     * Only userResourceList is taken from the body; other fields of the response are not passed
     * on.
     */
    override fun processResponse(response: ApiSuccessResponse<GetUserResourcesResponse>): List<UserResource> =
        response.body.userResourceList
}

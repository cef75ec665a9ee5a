/*
 * Sends a delete request for user data to the remote data source and returns the success body
 * unchanged. Which endpoint is called depends on whether the user is signed.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse

class DeleteUserDataDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val isSigned:Boolean
) : GameLauncherNetworkDirectResource<DeleteUserDataResponse, DeleteUserDataResponse>() {

    /**
     * True calls deleteUserDataStatus and false calls deleteUserAcceptances. Both return
     * DeleteUserDataResponse, so one processResponse serves either branch.
     */
    override fun createCall(): LiveData<ApiResponse<DeleteUserDataResponse>>
    = if(isSigned) remoteDataSource.deleteUserDataStatus() else remoteDataSource.deleteUserAcceptances()

    override fun processResponse(response: ApiSuccessResponse<DeleteUserDataResponse>): DeleteUserDataResponse = response.body

}

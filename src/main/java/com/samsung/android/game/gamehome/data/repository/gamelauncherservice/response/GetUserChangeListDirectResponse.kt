/*
 * Wraps the remote call for the user change list as a GameLauncherNetworkDirectResource. Nothing
 * is read from or written to local storage here. The successful body is returned as is.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserChangeResponse

class GetUserChangeListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<UserChangeResponse, UserChangeResponse>() {

    override fun createCall(): LiveData<ApiResponse<UserChangeResponse>> {
        return remoteDataSource.getUserChangeList()
    }

    /**
     * No transformation; the whole UserChangeResponse body is the result.
     */
    override fun processResponse(response: ApiSuccessResponse<UserChangeResponse>): UserChangeResponse {
        return response.body
    }
}

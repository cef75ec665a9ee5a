/*
 * Wraps the remote user profile request as a direct resource with no local cache. createCall hands
 * back the remote data source's profile LiveData, and processResponse unwraps a successful body to
 * its nested Profile, so callers get the profile object rather than the whole response.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse

class GetUserProfileDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<UserProfileResponse.Profile, UserProfileResponse>() {
    override fun createCall(): LiveData<ApiResponse<UserProfileResponse>> {
        return remoteDataSource.userProfile
    }

    override fun processResponse(response: ApiSuccessResponse<UserProfileResponse>): UserProfileResponse.Profile {
        return response.body.profile
    }
}

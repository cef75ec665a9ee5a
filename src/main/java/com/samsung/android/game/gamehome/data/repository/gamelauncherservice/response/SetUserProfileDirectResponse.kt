/*
 * Sends a profile image and nickname to the remote API's requestLogin call. The reply then goes
 * through the processResponse override of GameLauncherErrorMapper.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse

class SetUserProfileDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val profileImage: String,
    private val nickname: String,
) : GameLauncherErrorMapper() {
    override suspend fun fetchRemote(): Any {
        return remoteDataSource.requestLogin(profileImage, nickname)
    }

    override suspend fun processResponse(response: Any?): Any? {
        // Casts the reply to SetUserProfileResponse. A reply of any other type throws
        // ClassCastException here.
        return unwrapSetUserProfile(response as SetUserProfileResponse)
    }

    /**
     * Returns the same object and only narrows its type.
     */
    suspend fun unwrapSetUserProfile(response: SetUserProfileResponse): SetUserProfileResponse {
        return response
    }
}

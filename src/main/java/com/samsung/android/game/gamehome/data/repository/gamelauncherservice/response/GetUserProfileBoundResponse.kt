/*
 * Caches the user profile through GameLauncherNetworkBoundResource. The stored Profile is read
 * from the local source. A remote fetch is triggered when none is stored or CacheTimeManager finds
 * it stale under "user_profile". From the fetched UserProfileResponse only the nested profile is
 * kept, stamped and inserted locally. The local and remote types differ, so processResponse is
 * where the wrapper is unwrapped.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetUserProfileBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<UserProfileResponse.Profile, UserProfileResponse>(appExecutors) {

    override fun shouldFetch(data: UserProfileResponse.Profile?): Boolean {
        return when (data) {
            null -> true
            else -> {
                // A stored profile is reused until the "user_profile" check reports it stale.
                cacheTimeManager.shouldFetch("user_profile", data)
            }
        }
    }

    override fun loadFromDb(): LiveData<UserProfileResponse.Profile> {
        return localDataSource.getUserProfile()
    }

    override fun createCall(): LiveData<ApiResponse<UserProfileResponse>> {
        return remoteDataSource.getUserProfile()
    }

    override fun processResponse(response: ApiSuccessResponse<UserProfileResponse>): UserProfileResponse.Profile {
        // Only the nested profile is returned. It matches the Profile type that loadFromDb
        // supplies and saveCallResult stores.
        return response.body.profile
    }

    override fun saveCallResult(item: UserProfileResponse.Profile) {
        // Stamping happens before the insert, so the stored profile already carries its new
        // timestamp.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertUserProfile(item)
    }
}

/*
 * Caches the user profile locally and refreshes it from the remote API through the observe, fetch,
 * save and stale-check steps. Its forceRefresh flag acts in the staleness check, not in the remote
 * call as it does in PromotionBannerCachedFetch.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import kotlinx.coroutines.flow.Flow

class UserProfileCachedFetch(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val forceRefresh: Boolean
) : PassThroughHandler<UserProfileResponse, UserProfileResponse> {

    override fun observeLocal(): Flow<UserProfileResponse?> = localDataSource.observeTncs()

    override suspend fun fetchRemote() = remoteDataSource.fetchTermsOfService()

    override suspend fun saveResponse(value: UserProfileResponse) = storeResponse(value)

    override suspend fun checkStale(value: UserProfileResponse?) = isCacheStale(value)

    private suspend fun storeResponse(response: UserProfileResponse) {
        // Applied before saveUserProfile, so the stored profile carries its cache time.
        cacheTimeManager.applyTimestamp(response)
        localDataSource.saveUserProfile(response)
    }

    private suspend fun isCacheStale(response: UserProfileResponse?): Boolean {
        // When forceRefresh is true, the check reports stale without consulting CacheTimeManager
        // at all, because || stops at the first true. Otherwise, the "user_profile" key decides.
        return forceRefresh || cacheTimeManager.isStale("user_profile", response)
    }
}

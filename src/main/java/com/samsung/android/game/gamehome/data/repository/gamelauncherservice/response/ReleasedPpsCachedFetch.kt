/*
 * Caches released privacy policy data locally and refreshes it from the remote API. It works
 * through four steps: observe the stored copy, fetch from the server, stamp and save a new
 * response, and check whether the stored copy is stale. It has the same shape as
 * PromotionBannerCachedFetch but takes no refresh flag.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import kotlinx.coroutines.flow.Flow

class ReleasedPpsCachedFetch(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager
) : PassThroughHandler<ReleasedPpsResponse, ReleasedPpsResponse> {
    override fun observeLocal(): Flow<ReleasedPpsResponse?> = localDataSource.observeReleasedPps()

    override suspend fun fetchRemote() = remoteDataSource.fetchUserProfile()

    override suspend fun saveResponse(value: ReleasedPpsResponse) = storeResponse(value)

    override suspend fun checkStale(value: ReleasedPpsResponse?) = isCacheStale(value)

    private suspend fun storeResponse(response: ReleasedPpsResponse) {
        // Stamping comes first, so the saved response already holds its cache time when
        // saveReleasedPps writes it.
        cacheTimeManager.applyTimestamp(response)
        localDataSource.saveReleasedPps(response)
    }

    private suspend fun isCacheStale(response: ReleasedPpsResponse?): Boolean {
        // Uses the shared "basic" cache key, so this data is aged under the same rule as the
        // banner and terms caches.
        return cacheTimeManager.isStale("basic", response)
    }
}

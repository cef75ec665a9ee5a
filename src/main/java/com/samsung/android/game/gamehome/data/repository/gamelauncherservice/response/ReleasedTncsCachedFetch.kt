/*
 * Caches released terms-and-conditions data locally and refreshes it from the remote API, with the
 * same observe, fetch, save and stale-check steps as the other cached fetches. Unlike the
 * PassThroughHandler classes, it implements GameLauncherErrorHandler, so it also supplies
 * handleResponse, which here returns the response as it is.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import kotlinx.coroutines.flow.Flow

class ReleasedTncsCachedFetch(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager
) : GameLauncherErrorHandler<ReleasedTncsResponse, ReleasedTncsResponse> {
    override fun observeLocal(): Flow<ReleasedTncsResponse?> = localDataSource.observeNotices()

    /**
     * The explicit return type pins fetchRemote to ReleasedTncsResponse, the same type that
     * saveResponse and checkStale take.
     */
    override suspend fun fetchRemote(): ReleasedTncsResponse = remoteDataSource.fetchRecentPlays()

    override suspend fun saveResponse(value: ReleasedTncsResponse) = storeResponse(value)

    override suspend fun checkStale(value: ReleasedTncsResponse?) = isCacheStale(value)

    override suspend fun handleResponse(value: ReleasedTncsResponse?) = passThrough(value)

    private suspend fun storeResponse(response: ReleasedTncsResponse) {
        // Stamped before saveReleasedTncs, so the stored copy carries its cache time.
        cacheTimeManager.applyTimestamp(response)
        localDataSource.saveReleasedTncs(response)
    }

    private suspend fun isCacheStale(response: ReleasedTncsResponse?): Boolean {
        // Shares the "basic" key with the banner and privacy policy caches.
        return cacheTimeManager.isStale("basic", response)
    }

    /**
     * No mapping is done: a null response stays null, and a non-null one is returned as the same
     * object.
     */
    private fun passThrough(response: ReleasedTncsResponse?) = response
}

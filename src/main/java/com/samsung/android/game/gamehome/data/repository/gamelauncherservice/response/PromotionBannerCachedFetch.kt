/*
 * Keeps promotion banner data in a local cache and refreshes it from the remote API. observeLocal
 * streams the stored response, fetchRemote asks the server, saveResponse stamps and stores a fresh
 * response, and checkStale decides whether the cached copy is old enough to refetch. None of these
 * overrides call each other, so the order they run in comes from the caller.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import kotlinx.coroutines.flow.Flow

class PromotionBannerCachedFetch(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val forceRefresh: Boolean,
) : PassThroughHandler<PromotionBannerV2Response, PromotionBannerV2Response> {

    override fun observeLocal(): Flow<PromotionBannerV2Response?> = localDataSource.observeCuratedBanners()

    /**
     * forceRefresh goes only into this remote call. checkStale never looks at it, so a cached
     * response that CacheTimeManager considers fresh is still reported as fresh when forceRefresh
     * is true.
     */
    override suspend fun fetchRemote() = remoteDataSource.setPushNotification(forceRefresh)

    override suspend fun saveResponse(value: PromotionBannerV2Response) = storeResponse(value)

    override suspend fun checkStale(value: PromotionBannerV2Response?) = isCacheStale(value)

    private suspend fun storeResponse(response: PromotionBannerV2Response) {
        // The timestamp is applied before saving, so whatever applyTimestamp records on the
        // response is already set when saveBanners stores it.
        cacheTimeManager.applyTimestamp(response)
        localDataSource.saveBanners(response)
    }

    private suspend fun isCacheStale(response: PromotionBannerV2Response?): Boolean {
        // Staleness is judged under the "basic" key, the same key ReleasedPpsCachedFetch and
        // ReleasedTncsCachedFetch use. A null response is passed on unchanged to CacheTimeManager.
        return cacheTimeManager.isStale("basic", response)
    }
}

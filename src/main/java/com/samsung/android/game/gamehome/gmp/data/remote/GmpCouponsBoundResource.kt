package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.network.CacheTimestamps
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsListResponse
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Network-bound implementation for GMP coupons with 24-hour staleness check.
 *
 * [useCache] false always forces a fetch from the remote data source.
 */
class GmpCouponsBoundResource(
    private val localDataSource: GmpLocalDataSource,
    private val remoteDataSource: GmpRemoteApi,
    private val headers:Map<String, Any?>,
    private val useCache: Boolean,
) : NetworkBoundResource<GmpCouponsCachedData, GmpCouponsListResponse>() {

    companion object {
        /** 24-hour cache expiry for coupon data */
        private val CACHE_EXPIRY_MILLIS = TimeUnit.HOURS.toMillis(24)
    }

    override suspend fun fetchRemote(): Response<GmpCouponsListResponse> {
        return remoteDataSource.deleteRequest(headers.filterValues { it != null }.mapValues { it.value.toString() })
    }

    override fun loadFromLocal(): Flow<GmpCouponsCachedData> {
        return localDataSource.getCoupons()
    }

    override suspend fun saveCallResult(data: GmpCouponsCachedData) {
        saveToCache(data)
    }

    override suspend fun shouldFetch(data: GmpCouponsCachedData): Boolean {
        return isCacheStale(data)
    }

    override suspend fun processResponse(response: GmpCouponsListResponse): GmpCouponsCachedData {
        return createCachedData(response)
    }

    /**
     * Stamps the list with a cache timestamp and persists it to the local data source.
     */
    private suspend fun saveToCache(data: GmpCouponsCachedData) {
        CacheTimestamps.stamp(listOf(data))
        localDataSource.insertCouponsData(data)
    }

    /**
     * Determines if the cached coupon data needs a network refresh.
     * Returns true if caching is disabled, otherwise defers to the cache expiry check.
     */
    private suspend fun isCacheStale(data: GmpCouponsCachedData): Boolean {
        AppLogger2.d("useCache = $useCache")
        return if (useCache.not()) true else CacheTimestamps.needsRefresh(data, CACHE_EXPIRY_MILLIS)
    }

    /**
     * Converts the server response into the local cache data model.
     */
    private suspend fun createCachedData(response: GmpCouponsListResponse): GmpCouponsCachedData {
        return GmpCouponsCachedData(
            gmpReward = response.rewards
        )
    }
}

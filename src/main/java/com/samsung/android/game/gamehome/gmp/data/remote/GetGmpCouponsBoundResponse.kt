/*
 * Provides coupons through the network-bound resource base class. The coupons come from the remote
 * source and are saved to an in-memory cache and to the local database. shouldFetch decides
 * between the stored copy and a network call, and processResponse wraps the response body's
 * coupons for saving.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCache
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsResponse
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.NetworkBoundResource2
import com.samsung.android.game.gamehome.network.NetworkSuccess
import com.samsung.android.game.gamehome.utility.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class GetGmpCouponsBoundResponse(
    private val localDataSource: GmpLocalDataSource,
    private val remoteDataSource: GmpCouponsRemoteDataSource,
    private val headers: Map<String, String>,
    private val useCache: Boolean,
    appExecutors: AppExecutors
) : NetworkBoundResource2<GmpCouponsCachedData, GmpCouponsResponse>(appExecutors) {

    companion object {

        /**
         * 24 hours, that is 86,400,000 ms.
         */
        internal val cacheExpiryMillis = TimeUnit.HOURS.toMillis(24)
    }

    override fun createCall() = AppLogger.trace().run { remoteDataSource.fetchCoupons(headers) }

    override fun loadFromDb() = AppLogger.trace().run { localDataSource.loadCoupons() }

    override fun saveCallResult(item: GmpCouponsCachedData) {
        AppLogger.trace()

        // Insert to local cache
        GmpCouponsCache.save(listOf(item))

        // Insert to database
        CoroutineScope(Dispatchers.IO).launch { localDataSource.insertCachedData(item) }
    }

    override fun shouldFetch(data: GmpCouponsCachedData?): Boolean {
        AppLogger.debug("useCache = $useCache")

        // A fetch happens unless caching is enabled and stored data exists and is still fresh.
        // With useCache false, or no stored data, this always fetches.
        return if (useCache && data != null) GmpCouponsCache.isFresh(data, cacheExpiryMillis) else true
    }

    override fun processResponse(response: NetworkSuccess<GmpCouponsResponse>): GmpCouponsCachedData {
        AppLogger.trace()

        return GmpCouponsCachedData(response.body.coupons)
    }
}

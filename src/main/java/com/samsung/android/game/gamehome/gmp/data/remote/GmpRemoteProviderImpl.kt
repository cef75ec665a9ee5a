package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.gmp.network.CacheTimestamps
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import com.samsung.android.game.gamehome.gmp.network.GmpDeleteCouponsResponse
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse
import com.samsung.android.game.gamehome.utility.model.LoadState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The GMP coupons and promotions: the cached lists in the GMP store, fetched again from the GMP
 * server when the cache is stale (24 hours, or another locale) or a refresh skips it.
 */
class GmpRemoteProviderImpl(
    private val remote: GmpRemoteApi,
    private val local: GmpLocalDataSource,
) : GmpValueStore {

    /**
     * Expiry is checked only on refresh with the skip flag unset; a set flag forces a fetch.
     */
    override suspend fun getCouponsList(headers: Map<String, String>, isRefresh: Boolean): Flow<LoadState<GmpCouponsCachedData>> {
        // Whether we need to fetch network data
        val checkExpiry = isRefresh && !local.clearPromotions()
        return flow {
            emit(LoadState.Loading)
            val cached = local.getCoupons().first()
            if (checkExpiry && !CacheTimestamps.needsRefresh(cached, CACHE_DURATION)) {
                emit(LoadState.Success(cached))
                return@flow
            }
            val result = runCatching {
                val response = remote.deleteRequest(headers)
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.isSuccess()) {
                    throw IllegalStateException("coupons: ${response.code()} ${body?.resultCode}")
                }
                GmpCouponsCachedData(body.rewards).also {
                    CacheTimestamps.stamp(listOf(it))
                    local.insertCouponsData(it)
                }
            }
            emit(result.fold({ LoadState.Success(it) }, { LoadState.Error(it) }))
        }
    }

    /**
     * Same rule as coupons: the skip flag overrides the expiry check.
     */
    override suspend fun getPromotionList(headers: Map<String, String>, isRefresh: Boolean): Flow<LoadState<List<GmpPromotionResponse>>> {
        val checkExpiry = isRefresh && !local.clearPromotions()
        return flow {
            emit(LoadState.Loading)
            val cached = local.getPromotions().first()
            // Without an expiry check or with an empty cache, always fetch; otherwise fetch once
            // the cache is stale
            if (checkExpiry && cached.isNotEmpty() && !CacheTimestamps.needsRefresh(cached[0], CACHE_DURATION)) {
                emit(LoadState.Success(cached))
                return@flow
            }
            val result = runCatching {
                val response = remote.getRequest(headers)
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.isSuccess()) {
                    throw IllegalStateException("promotions: ${response.code()} ${body?.resultCode}")
                }
                // Missing contents become an empty list.
                body.promotions.orEmpty().also {
                    // Stamping runs before saving, so the stored list carries the stamps read
                    // above from its first entry.
                    CacheTimestamps.stamp(it)
                    local.replaceCoupons(it)
                    // A successful save clears the skip flag, so later refreshes use the expiry
                    // check again.
                    local.setPromotionsLoaded(false)
                }
            }
            emit(result.fold({ LoadState.Success(it) }, { LoadState.Error(it) }))
        }
    }

    override suspend fun deleteCoupons(headers: Map<String, String>): GmpDeleteCouponsResponse =
        remote.postRequest(headers)

    // Marks the cache to be skipped and clears the cached coupons
    override suspend fun setSkipCache() {
        local.setPromotionsLoaded(true)
        // Only coupons are emptied here; the skip flag is cleared by the next promotions save.
        local.insertCouponsData(GmpCouponsCachedData(emptyList()))
    }

    private companion object {
        /**
         * 24 hours, 86,400,000 ms.
         */
        val CACHE_DURATION = TimeUnit.HOURS.toMillis(24)
    }
}

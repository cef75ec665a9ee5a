package com.samsung.android.game.gamehome.gmp.data.remote

import app.gmp.cache.SettingsContainer
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import app.coupon.cache.CouponCache
import coupon.CouponRemoteSource
import app.flow.DelegatingFlow
import kotlinx.coroutines.flow.first

class GmpRemoteProviderImpl(private val remote: CouponRemoteSource, private val cache: SettingsContainer) {

    /**
     * Expiry is checked only on refresh with the skip flag unset; a set flag forces a fetch.
     */
    suspend fun getCouponsList(headers: Map<String, String>, isRefresh: Boolean) =
        // Whether we need to fetch network data
        DelegatingFlow(CouponCache(cache, remote, headers, isRefresh && !cache.source.observeBoolean("pref_gmp_skip_cache", false).first()).toFlow(), 4)

    /**
     * Same rule as coupons: the skip flag overrides the expiry check.
     */
    suspend fun getPromotionList(headers: Map<String, String>, isRefresh: Boolean) =
        GetGmpPromotionsBoundResponse(cache, remote, headers, isRefresh && !cache.source.observeBoolean("pref_gmp_skip_cache", false).first()).toFlow()

    // Marks the cache to be skipped and clears the cached coupons
    suspend fun setSkipCache() {
        cache.source.putBoolean("pref_gmp_skip_cache", true)
        // Only coupons are emptied here; the skip flag is cleared by the next promotions save.
        cache.source.putString("pref_cache_coupons", cache.gson.toJson(GmpCouponsCachedData(emptyList())))
    }
}

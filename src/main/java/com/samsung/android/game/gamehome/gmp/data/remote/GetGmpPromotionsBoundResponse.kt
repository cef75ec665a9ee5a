/*
 * Keeps the promotion list in a settings store as JSON and fetches it again from the coupon remote
 * source when needed. As overrides of the header-result base class, cacheFlow reads the stored
 * list, shouldFetch decides whether to call the server, fetchResponse sends the headers, mapData
 * extracts the contents, and saveToCache stamps and writes the list.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import app.gmp.cache.SettingsContainer
import app.gmp.cache.SettingsFlow
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import coupon.CouponRemoteSource
import promotion.CacheTimestamps
import promotion.PromotionListResponse
import network.result.GameLauncherHeaderResult
import java.util.concurrent.TimeUnit

class GetGmpPromotionsBoundResponse
    (
    private val cache: SettingsContainer,
    private val remote: CouponRemoteSource,
    private val headers: Map<String, String>,
    private val checkExpiry: Boolean
) : GameLauncherHeaderResult<List<NetworkCacheables>, PromotionListResponse>() {


    override suspend fun saveToCache(item: List<NetworkCacheables>) = save(item)


    override suspend fun fetchResponse() = remote.api.fetch(headers)

    // Watches the JSON under the same key that save writes, so each save reaches observers; empty
    // text stands for no cache.
    override fun cacheFlow() = SettingsFlow(cache.source.observeString("pref_cache_promotions", ""), cache, 2)



    // Without an expiry check or with an empty cache, always fetch; otherwise fetch once the cache is stale
    override fun shouldFetch(data: List<NetworkCacheables>): Boolean =
        if (checkExpiry && data.isNotEmpty()) CacheTimestamps.isStale(data[0], CACHE_DURATION) else true

    // Null contents become an empty list.
    override fun mapData(remoteData: PromotionListResponse) = remoteData.contents.orEmpty()
    private suspend fun save(coupon: List<NetworkCacheables>) {
        // Stamping before serializing means the stored JSON carries the timestamps that
        // shouldFetch later reads from the first entry.
        CacheTimestamps.stamp(coupon)
        val json = cache.gson.toJson(coupon)
        cache.source.putString("pref_cache_promotions", json)
        // Clears the skip-cache flag once fresh data is stored.
        cache.source.putBoolean("pref_gmp_skip_cache", false)
    }

    private companion object {
        /**
         * 24 hours is 86,400,000 ms.
         */
        val CACHE_DURATION = TimeUnit.HOURS.toMillis(24)
    }

}

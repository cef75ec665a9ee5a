/*
 * Supplies coupon data to the base result class. fetchResponse downloads the list with the given
 * headers, mapData wraps its rewards, and saveToCache stores them as JSON under the
 * pref_cache_coupons key that cacheFlow reads back. isCacheValid decides whether a stored value is
 * used: it accepts any value when useCache is false, and otherwise uses a timestamp check.
 */
package app.coupon.cache

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import logging.LogUtil
import app.gmp.cache.SettingsContainer
import app.gmp.cache.SettingsFlow
import network.result.GameLauncherHeaderResult
import kotlinx.coroutines.flow.Flow
import promotion.CacheTimestamps
import promotion.CouponsListResponse
import java.util.concurrent.TimeUnit

internal class CouponCache(
    private val dataSource: SettingsContainer,
    private val loader: DetailViewModel,
    private val headers: Map<String, String>,
    private val useCache: Boolean
) : GameLauncherHeaderResult() {
    override suspend fun fetchResponse(): CouponsListResponse =
        loader.apiService.fetchCoupons(headers)

    // Turns the stored JSON string back into cached coupon data.
    override fun cacheFlow(): Flow<GmpCouponsCachedData?> =
        SettingsFlow(dataSource.settingsSource.getStringFlow("pref_cache_coupons", ""), dataSource, 0)

    /**
     * Timestamps are recorded before serializing. The !! throws if the serializer returns null, so
     * nothing is written in that case.
     */
    override suspend fun saveToCache(data: GmpCouponsCachedData) {
        CacheTimestamps.record(listOf(data))
        val json = dataSource.serializer().serialize(data)
        dataSource.settingsSource.putString("pref_cache_coupons", json!!)
    }

    override fun isCacheValid(cached: GmpCouponsCachedData): Boolean {
        LogUtil.debug("useCache = $useCache")
        return if (useCache) CacheTimestamps.isStale(cached, CACHE_DURATION) else true
    }

    override fun mapData(response: CouponsListResponse): GmpCouponsCachedData =
        GmpCouponsCachedData(response.rewards)

    companion object {
        // 24 hours, which is 86,400,000 milliseconds.
        private val CACHE_DURATION = TimeUnit.HOURS.toMillis(24)
    }
}

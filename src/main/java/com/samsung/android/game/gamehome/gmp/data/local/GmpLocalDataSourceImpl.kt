/*
 * Stores GMP notification lists, read-ID lists, cached coupons and promotions, and several boolean
 * flags in a preference store, each under a fixed string key. Lists and objects are turned into
 * JSON strings by one lazily built Gson instance. Readers map a key's string flow back into
 * objects, while the boolean getters take just the first value of their flow. Each getter pairs
 * with the writer that uses the same key, so changing a key string on only one side breaks that
 * pair.
 */
package com.samsung.android.game.gamehome.gmp.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GmpLocalDataSourceImpl(
    private val preferenceDataSource: PreferenceSettingDataSource,
) : GmpLocalDataSource {

    /**
     * Built on first use and then shared by every read and write in this instance.
     */
    private val gson by lazy { createGson() }
    /**
     * Each Type is computed once from a TypeToken subclass, which keeps the generic element type
     * that erasure would drop, so Gson builds List<GmpPromotionResponse> rather than a list of
     * maps.
     */
    private val promotionsType by lazy { createPromotionsType() }
    private val stringListType by lazy { createStringListType() }
    private val notificationsType by lazy { createNotificationsType() }
    private val couponsType by lazy { createCouponsType() }

    override fun getNotifications(): Flow<List<GmpNotificationData>> =
        preferenceDataSource.getString("pref_gmp_notifications")
            .map {
                // When no string is stored, fromJson returns null, which becomes an empty list.
                // Malformed JSON throws inside the flow instead.
                gson.fromJson<List<GmpNotificationData>>(it, notificationsType)
                    ?: emptyList()
            }

    override suspend fun insertCoupons(notifications: List<GmpNotificationData>) {
        // Overwrites the whole stored list rather than appending to it.
        preferenceDataSource.putString(
            "pref_gmp_notifications",
            gson.toJson(notifications)
        )
    }

    override suspend fun setCouponsExpiredFlag(expired: Boolean) {
        preferenceDataSource.putBoolean(
            "pref_smax_marketing_is_used",
            expired
        )
    }

    override suspend fun setCouponsLoaded(loaded: Boolean) {
        preferenceDataSource.putBoolean(
            "pref_alarm_consent_value",
            loaded
        )
    }

    /**
     * Reads the flag that setCouponsLoaded writes under the same key; first() returns the current
     * value once instead of staying subscribed.
     */
    override suspend fun deleteExpiredCoupons(): Boolean =
        preferenceDataSource.getBoolean("pref_alarm_consent_value").first()

    /**
     * Returns the flag that setCouponsExpiredFlag writes under this key, read once through
     * first().
     */
    override suspend fun clearCoupons(): Boolean =
        preferenceDataSource.getBoolean("pref_smax_marketing_is_used").first()

    override fun getReadCouponsIdsAsFlow(): Flow<List<String>> =
        preferenceDataSource.getString("pref_read_coupon_ids")
            .map {
                gson.fromJson<List<String>>(it, stringListType)
                    ?: emptyList()
            }

    /**
     * Writes the key that getReadPromotionIdsAsFlow reads, replacing the whole list.
     */
    override suspend fun insertPromotions(promotions: List<String>) {
        preferenceDataSource.putString(
            "pref_read_promotion_ids",
            gson.toJson(promotions)
        )
    }

    /**
     * Writes the key that getReadCouponsIdsAsFlow reads, replacing the whole list.
     */
    override suspend fun updatePromotions(promotions: List<String>) {
        preferenceDataSource.putString(
            "pref_read_coupon_ids",
            gson.toJson(promotions)
        )
    }

    override fun getReadPromotionIdsAsFlow(): Flow<List<String>> {
        AppLogger2.log("")
        return preferenceDataSource.getString("pref_read_promotion_ids")
            .map {
                gson.fromJson<List<String>>(it, stringListType)
                    ?: emptyList()
            }
    }


    override fun getCoupons(): Flow<GmpCouponsCachedData> =
        preferenceDataSource.getString("pref_cache_coupons")
            .map {
                // Falls back to a cache object holding an empty list when nothing is stored.
                gson.fromJson<GmpCouponsCachedData>(it, couponsType)
                    ?: GmpCouponsCachedData(emptyList())
            }

    override suspend fun insertCouponsData(data: GmpCouponsCachedData) {
        preferenceDataSource.putString(
            "pref_cache_coupons",
            gson.toJson(data)
        )
    }

    override suspend fun setPromotionsLoaded(loaded: Boolean) {
        preferenceDataSource.putBoolean(
            "pref_gmp_skip_cache",
            loaded
        )
    }

    override fun getPromotions(): Flow<List<GmpPromotionResponse>> =
        preferenceDataSource.getString("pref_cache_promotions")
            .map {
                gson.fromJson<List<GmpPromotionResponse>>(it, promotionsType)
                    ?: emptyList()
            }

    /**
     * Replaces the whole list that getPromotions reads back.
     */
    override suspend fun replaceCoupons(coupons: List<GmpPromotionResponse>) {
        preferenceDataSource.putString(
            "pref_cache_promotions",
            gson.toJson(coupons)
        )
    }

    /**
     * Reads the flag that setPromotionsLoaded writes, once, through first().
     */
    override suspend fun clearPromotions(): Boolean =
        preferenceDataSource.getBoolean("pref_gmp_skip_cache").first()

    /**
     * Subclassed so the type argument is recorded in the class signature, where TypeToken can read
     * it at runtime.
     */
    private class PromotionListToken :
        TypeToken<List<GmpPromotionResponse>>()

    private class NotificationListToken :
        TypeToken<List<GmpNotificationData>>()

    private class StringListToken :
        TypeToken<List<String>>()

    private class CouponsCachedDataToken :
        TypeToken<GmpCouponsCachedData>()

    companion object {

        private fun createGson(): Gson = Gson()

        private fun createPromotionsType(): Type =
            PromotionListToken().type

        private fun createNotificationsType(): Type =
            NotificationListToken().type

        private fun createStringListType(): Type =
            StringListToken().type

        private fun createCouponsType(): Type =
            CouponsCachedDataToken().type
    }
}

/*
 * Converts two list types, PromotionBanner and LiveOpsPromotion, to and from JSON text for Room,
 * sharing one Gson that is created lazily. Each type has its own TypeToken subclass and cached
 * Type, and each pair of methods handles only its own type. A column should therefore be read by
 * the method paired with the one that wrote it. Null or empty lists are stored as "[]", and null
 * or empty text reads back as an empty list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response.LiveOpsPromotion
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response.PromotionBanner
import java.lang.reflect.Type

class PromotionBannerConverter {

    private val gsonDelegate = lazy { createGson() }

    class PromotionBannerListTypeToken : TypeToken<List<PromotionBanner>>()
    class LiveOpsPromotionListTypeToken : TypeToken<List<LiveOpsPromotion>>()

    /**
     * Both Types are resolved when the converter is built, while the Gson waits for the first
     * getGson call.
     */
    private val promotionBannerListType: Type = PromotionBannerListTypeToken().type
    private val liveOpsPromotionListType: Type = LiveOpsPromotionListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun toBannerJson(list: List<PromotionBanner>?): String {
        return if (list.isNullOrEmpty()) {
            getGson().toJson(emptyList<PromotionBanner>())
        } else {
            getGson().toJson(list, promotionBannerListType)
        }
    }

    /**
     * Malformed text is not caught here, so a Gson parse exception reaches the caller.
     */
    @TypeConverter
    fun fromBannerJson(json: String?): List<PromotionBanner> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            getGson().fromJson(json, promotionBannerListType)
        }
    }

    @TypeConverter
    fun toLiveOpsJson(list: List<LiveOpsPromotion>?): String {
        return if (list.isNullOrEmpty()) {
            getGson().toJson(emptyList<LiveOpsPromotion>())
        } else {
            getGson().toJson(list, liveOpsPromotionListType)
        }
    }

    @TypeConverter
    fun fromLiveOpsJson(json: String?): List<LiveOpsPromotion> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            getGson().fromJson(json, liveOpsPromotionListType)
        }
    }
}

/*
 * Serializes a list of DetailPromotionResponse.DetailPromotion to JSON text for a Room type
 * converter, using a Gson that is created lazily.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse
import java.lang.reflect.Type

class DetailPromotionListConverter {

    private val gsonDelegate = lazy { createGson() }

    class DetailPromotionListTypeToken : TypeToken<List<DetailPromotionResponse.DetailPromotion>>()

    /**
     * Resolved once per instance from the token subclass, which keeps the generic element type
     * that erasure would otherwise drop.
     */
    private val detailPromotionListType: Type = DetailPromotionListTypeToken().type

    private fun createGson(): Gson = Gson()

    fun getGson(): Gson = gsonDelegate.value

    @TypeConverter
    fun toJson(list: List<DetailPromotionResponse.DetailPromotion>?): String {
        // A null list and an empty list both produce "[]".
        return if (!list.isNullOrEmpty()) {
            getGson().toJson(list, detailPromotionListType)
        } else {
            getGson().toJson(emptyList<DetailPromotionResponse.DetailPromotion>())
        }
    }
}

/*
 * Stores a list of DetailPromotionResponse.DetailPromotion in a Room column as JSON text and
 * rebuilds it on read. One Gson instance and one captured list type serve both directions, so the
 * two methods stay symmetric.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse
import java.lang.reflect.Type

class DetailPromotionListConverter {
    /**
     * Gson is built on the first conversion, not when the converter is created.
     */
    private val gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<DetailPromotionResponse.DetailPromotion?>?>() {}.type

    @TypeConverter
    fun stringToDetailList(data: String?): List<DetailPromotionResponse.DetailPromotion> {
        // A null or empty column gives an empty list, so callers get a list to iterate rather than
        // a null.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    fun detailPromotionListToString(data: List<DetailPromotionResponse.DetailPromotion>?): String {
        return if (data.isNullOrEmpty()) {
            // Writing "[]" for null as well as empty means the reader above, given that text,
            // returns an empty list too.
            gson.toJson(emptyList<DetailPromotionResponse.DetailPromotion>())
        } else {
            gson.toJson(data, listType)
        }
    }

}

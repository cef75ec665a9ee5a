/*
 * Turns a list of rank banners into a JSON string for a Room column. A null or empty list is
 * written as an empty JSON array, so the result is never null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import java.lang.reflect.Type

class RankBannersConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * The TypeToken keeps the list's element type, which would otherwise be erased at runtime, so
     * Gson writes each Banner by its declared type.
     */
    private val type: Type = object : TypeToken<List<RankBannersResponse.Banner>>() {}.type


    @TypeConverter
    fun serialize(value: List<RankBannersResponse.Banner>?): String {
        return if (value.isNullOrEmpty()) {
            gson.toJson(emptyList<RankBannersResponse.Banner>())
        } else {
            gson.toJson(value, type)
        }
    }
}

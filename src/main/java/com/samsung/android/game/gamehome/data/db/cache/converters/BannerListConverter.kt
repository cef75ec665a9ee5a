/*
 * Serializes ad-area banners to a JSON string for a Room column; null and empty lists both become
 * "[]", so the column is never null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse

class BannerListConverter {
    private val gson by lazy { Gson() }
    /**
     * Captures the full generic list type, which a plain class literal would lose at runtime.
     */
    private val type = object : TypeToken<List<AdAreaContentsResponse.AdItem.Banner>>() {}.type

    @TypeConverter
    fun toJson(list: List<AdAreaContentsResponse.AdItem.Banner>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<AdAreaContentsResponse.AdItem.Banner>())
        }
    }
}

/*
 * Serializes main banner lists to JSON for Room; a null or empty list is stored as "[]".
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse

class MainBannersConverter {
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<MainBannersResponse.Banner>>() {}.type
    @TypeConverter
    fun toJson(list: List<MainBannersResponse.Banner>?): String {
        // Example: a list of two banners yields a JSON array of two objects, and an empty list
        // yields "[]".
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<MainBannersResponse.Banner>())
        }
    }
}

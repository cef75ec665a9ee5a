/*
 * Serializes discovery groups to a JSON string for Room; null or empty lists are stored as "[]".
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse

class DiscoveryGroupListConverter {
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<DiscoveryContentsResponse.Group>>() {}.type
    @TypeConverter
    fun toJson(list: List<DiscoveryContentsResponse.Group>?): String {
        // Empty input takes the fallback too, so null and an empty list produce the same column
        // text.
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<DiscoveryContentsResponse.Group>())
        }
    }
}

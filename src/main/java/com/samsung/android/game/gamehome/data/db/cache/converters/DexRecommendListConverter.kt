/*
 * Turns recommendation entries into a JSON string for Room; both null and empty lists yield "[]".
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.icaros.model.Recommend

class DexRecommendListConverter {
    private val gson by lazy { Gson() }
    /**
     * The TypeToken subclass keeps the Recommend element type visible to Gson at runtime.
     */
    private val type = object : TypeToken<List<Recommend>>() {}.type
    @TypeConverter
    fun toJson(list: List<Recommend>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<Recommend>())
        }
    }
}

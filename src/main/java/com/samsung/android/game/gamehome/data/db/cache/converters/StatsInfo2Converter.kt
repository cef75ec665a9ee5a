/*
 * Converts a single StatsInfo2 object to JSON text and back with a lazily created Gson for Room.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import java.lang.reflect.Type

class StatsInfo2Converter {

    private val gsonDelegate = lazy { createGson() }

    class StatsInfo2TypeToken : TypeToken<StatsInfo2>()

    private val statsInfo2Type: Type = StatsInfo2TypeToken().type

    private fun createGson(): Gson = Gson()

    fun getGson(): Gson = gsonDelegate.value

    @TypeConverter
    fun toJson(info: StatsInfo2?): String {
        // A null object is stored as the JSON of a default StatsInfo2(), so a null written here
        // reads back as a default object, not null.
        return info?.let {
            getGson().toJson(info, statsInfo2Type)
        } ?: getGson().toJson(StatsInfo2())
    }

    @TypeConverter
    fun fromJson(json: String?): StatsInfo2? {
        // Only null or empty text gives null.
        return if (json.isNullOrEmpty()) {
            null
        } else {
            getGson().fromJson(json, statsInfo2Type)
        }
    }
}

/*
 * Converts StatsInfo to and from JSON for a Room column. serialize writes a default StatsInfo when
 * given null, so a value it stored reads back as that default object. deserialize returns null
 * only for a null or empty string.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import java.lang.reflect.Type

class StatsInfoConverter {
    private val gson: Gson by lazy { Gson() }
    private val type: Type = object : TypeToken<StatsInfo>() {}.type


    @TypeConverter
    fun serialize(value: StatsInfo?): String {
        return if (value == null) {
            gson.toJson(StatsInfo())
        } else {
            gson.toJson(value, type)
        }
    }


    @TypeConverter
    fun deserialize(value: String?): StatsInfo? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, type)
        }
    }
}

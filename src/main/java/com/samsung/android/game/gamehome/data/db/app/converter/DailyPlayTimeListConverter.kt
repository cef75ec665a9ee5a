/*
 * Room type converter that stores a list of DailyPlayTimeItem as JSON text and parses it back.
 */
package com.samsung.android.game.gamehome.data.db.app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.db.app.entity.DailyPlayTimeItem
import java.lang.reflect.Type
import java.util.ArrayList

class DailyPlayTimeListConverter {
    /**
     * Gson is created only on the first conversion and is reused for the life of this converter
     * instance.
     */
    private val gsonHolder = lazy { Gson() }
    private val gson: Gson
        get() = gsonHolder.value

    @TypeConverter
    fun toJson(list: List<DailyPlayTimeItem>?): String {
        // A null list is written as an empty JSON array, so reading it back gives an empty list,
        // not null.
        val safeList = list ?: ArrayList<DailyPlayTimeItem>()
        return gson.toJson(safeList, type)
    }

    private val type: Type = object : TypeToken<List<DailyPlayTimeItem>>() {}.type

    @TypeConverter
    fun fromJson(json: String?): List<DailyPlayTimeItem> {
        // A null or blank column returns an empty list without calling Gson.
        if (json.isNullOrBlank()) {
            return ArrayList()
        }

        return gson.fromJson(json, type)
    }
}

/*
 * Stores a DailyPivotTimeItem list as one JSON string for Room via Gson, using a list Type built
 * once per instance; null writes as an empty array, and null or blank reads back as an empty list.
 */
package com.samsung.android.game.gamehome.data.db.app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.db.app.entity.DailyPivotTimeItem
import java.lang.reflect.Type

class DailyPivotTimeListConverter {

    /**
     * Subclass keeps the generic element type at runtime for Gson.
     */
    private class DailyPivotTimeItemListType : TypeToken<List<DailyPivotTimeItem>>()

    private val gsonLazy by lazy { Gson() }
    private val listType = DailyPivotTimeItemListType().type
    private val gson: Gson
        get() = gsonLazy


    @TypeConverter
    fun toJson(list: List<DailyPivotTimeItem>?): String {
        return gson.toJson(list ?: emptyList<DailyPivotTimeItem>(), listType)
    }

    /**
     * JSON → Entity
     */
    @TypeConverter
    fun fromJson(value: String?): List<DailyPivotTimeItem> {
        if (value.isNullOrBlank()) return emptyList()
        return gson.fromJson(value, listType)
    }
}

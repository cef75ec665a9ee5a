/*
 * Room type converter that stores a set of strings as JSON array text.
 */
package com.samsung.android.game.gamehome.data.db.app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringSetConverter {
    private val gsonHolder = lazy { Gson() }
    private val gson: Gson
        get() = gsonHolder.value

    @TypeConverter
    fun toJson(data: Set<String>): String = gson.toJson(data, type)

    private val type: Type = object : TypeToken<Set<String>>() {}.type

    @TypeConverter
    fun fromJson(data: String): Set<String> =
        if (data.isBlank()) {
            mutableSetOf()
        } else {
            gson.fromJson(data, type)
        }
}

/*
 * Converts List<String> to a JSON array string and back with a lazily created Gson for Room.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverter {

    private val gsonDelegate = lazy { createGson() }

    class StringListTypeToken : TypeToken<List<String>>()

    private val stringListType: Type = StringListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun fromJson(json: String?): List<String> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            getGson().fromJson(json, stringListType)
        }
    }

    @TypeConverter
    fun toJson(urls: List<String>?): String {
        // A list holding "x" and "y" is written as ["x","y"], while null or an empty list is
        // written as [], which reads back as an empty list.
        return if (urls.isNullOrEmpty()) {
            getGson().toJson(emptyList<String>())
        } else {
            getGson().toJson(urls, stringListType)
        }
    }
}

/*
 * Lets Room store a List<Category> column as one JSON array string, using a Gson instance created
 * on first use.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays1

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.Category

class CategoryListTypeConverter {

    private val gson: Gson by lazy { Gson() }

    @TypeConverter
    fun toJson(data: List<Category>): String {
        return gson.toJson(data)
    }

    @TypeConverter
    fun fromJson(data: String): List<Category> {
        // The stored text must be a JSON array. "[]" gives an empty list, and asList returns a
        // fixed-size view of the parsed array.
        return gson.fromJson(data, Array<Category>::class.java).asList()
    }
}

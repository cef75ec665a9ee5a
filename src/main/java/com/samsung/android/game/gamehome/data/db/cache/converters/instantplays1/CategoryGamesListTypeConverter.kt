/*
 * Lets Room store a List<CategoryGames> column as one JSON array string, using a Gson instance
 * created on first use.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays1

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.CategoryGames

class CategoryGamesListTypeConverter {

    private val gson: Gson by lazy { Gson() }

    @TypeConverter
    fun toJson(data: List<CategoryGames>): String {
        return gson.toJson(data)
    }

    @TypeConverter
    fun fromJson(data: String): List<CategoryGames> {
        // The stored text must be a JSON array. "[]" gives an empty list, and asList returns a
        // fixed-size view of the parsed array.
        return gson.fromJson(data, Array<CategoryGames>::class.java).asList()
    }
}

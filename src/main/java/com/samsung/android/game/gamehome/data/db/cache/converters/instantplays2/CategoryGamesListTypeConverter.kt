/*
 * Stores a list of CategoryGames in one Room column as a JSON array string and rebuilds the list
 * on read. Room calls toJson when writing a row and fromJson when loading it.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames

/**
 * fromJson parses into an array first, because a class literal cannot carry a List's element type,
 * and then copies that array into a list.
 */
class CategoryGamesListTypeConverter {
    // GSON: JSON ↔ Kotlin object serialization/deserialization
    private val gson by lazy { Gson() }

    // list → json string

    @TypeConverter
    fun toJson(list: List<CategoryGames>): String = gson.toJson(list)

    // json string → list
    @TypeConverter
    fun fromJson(json: String): List<CategoryGames> =
        gson.fromJson(json, Array<CategoryGames>::class.java).toList()
}

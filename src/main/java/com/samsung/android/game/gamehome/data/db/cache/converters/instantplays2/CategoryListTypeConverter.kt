/*
 * Lets Room keep a list of Category in a single text column. toJson writes the list as a JSON
 * array, and fromJson parses that array back into a list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category

/**
 * The Gson instance is built on the first conversion and then reused by both methods.
 */
class CategoryListTypeConverter {
    // GSON: JSON ↔ Kotlin object serialization/deserialization
    private val gson by lazy { Gson() }

    // list → json string
    @TypeConverter
    fun toJson(list: List<Category>): String = gson.toJson(list)

    // json string → list
    @TypeConverter
    fun fromJson(json: String): List<Category> =
        gson.fromJson(json, Array<Category>::class.java).toList()
}

/*
 * Lets Room save a single CuratedResult as one JSON string column and parse it back into a
 * CuratedResult on load, with no list wrapping.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult

/**
 * By default Gson uses field names as JSON keys, so renaming a CuratedResult field changes the
 * keys, and rows cached before the change may not fill it.
 */
class CuratedGamesTypeConverter {
    // GSON: JSON ↔ Kotlin object serialization/deserialization
    private val gson by lazy { Gson() }

    // obj → json string

    @TypeConverter
    fun toJson(list: CuratedResult): String = gson.toJson(list)

    // json string → obj
    @TypeConverter
    fun fromJson(json: String): CuratedResult =
        gson.fromJson(json, CuratedResult::class.java)
}

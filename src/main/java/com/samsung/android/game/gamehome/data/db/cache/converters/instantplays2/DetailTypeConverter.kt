/*
 * Converts a Detail to a JSON string for a Room column and back, so the whole Detail is stored and
 * read as one value.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Detail

/**
 * Gson is created lazily on the first toJson or fromJson call and then kept for the life of the
 * converter.
 */
class DetailTypeConverter {
    // GSON: JSON ↔ Kotlin object serialization/deserialization
    private val gson by lazy { Gson() }

    // obj → json string

    @TypeConverter
    fun toJson(list: Detail): String = gson.toJson(list)

    // json string → obj
    @TypeConverter
    fun fromJson(json: String): Detail =
        gson.fromJson(json, Detail::class.java)
}

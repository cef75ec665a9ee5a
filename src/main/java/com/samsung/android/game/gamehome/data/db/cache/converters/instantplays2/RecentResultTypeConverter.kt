/*
 * Persists a RecentResult in Room as a single JSON string and rebuilds it from that string on
 * read, the same way the other converters here do.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.RecentResult

/**
 * fromJson parses with RecentResult's own class directly, because a single object needs none of
 * the array step that the list converters use.
 */
class RecentResultTypeConverter {
    // GSON: JSON ↔ Kotlin object serialization/deserialization
    private val gson by lazy { Gson() }

    // obj → json string

    @TypeConverter
    fun toJson(list: RecentResult): String = gson.toJson(list)

    // json string → obj
    @TypeConverter
    fun fromJson(json: String): RecentResult =
        gson.fromJson(json, RecentResult::class.java)
}

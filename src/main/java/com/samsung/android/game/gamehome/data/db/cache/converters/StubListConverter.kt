/*
 * Serializes a list of ad stubs to a JSON string for a Room column. A null or empty list is stored
 * as an empty JSON array rather than null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem
import java.lang.reflect.Type

class StubListConverter {
    /**
     * The lazy delegate creates the Gson instance on the first serialize call, and this converter
     * reuses it for every later call.
     */
    private val gson: Gson by lazy { Gson() }
    private val type: Type = object : TypeToken<List<AdItem.Stub>>() {}.type


    @TypeConverter
    fun serialize(value: List<AdItem.Stub>?): String {
        return if (value.isNullOrEmpty()) {
            gson.toJson(emptyList<AdItem.Stub>())
        } else {
            gson.toJson(value, type)
        }
    }
}

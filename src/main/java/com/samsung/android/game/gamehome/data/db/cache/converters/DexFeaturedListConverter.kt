/*
 * Serializes featured entries to a JSON string for a Room column, storing "[]" for null or empty
 * input.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.icaros.model.Featured

class DexFeaturedListConverter {
    /**
     * Gson is built only on the first conversion and reused by later calls.
     */
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<Featured>>() {}.type
    @TypeConverter
    fun toJson(list: List<Featured>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<Featured>())
        }
    }
}

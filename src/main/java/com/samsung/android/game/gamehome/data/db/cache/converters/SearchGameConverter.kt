/*
 * Serializes a search GameGroup to a JSON string for a Room column. A null group is written as the
 * JSON of a default-constructed GameGroup, so the stored text is never null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse.GameGroup
import java.lang.reflect.Type

class SearchGameConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * Built once per converter and passed to toJson so Gson uses the declared GameGroup type.
     */
    private val type: Type = object : TypeToken<GameGroup>() {}.type


    @TypeConverter
    fun serialize(value: GameGroup?): String {
        return if (value == null) {
            gson.toJson(GameGroup())
        } else {
            gson.toJson(value, type)
        }
    }
}

/*
 * Converts a list of InstantGame to a JSON array string with Gson and back. The Gson instance is
 * created lazily on the first conversion.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import java.lang.reflect.Type

class InstantGameListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<InstantGame>>() {}.type

    /**
     * Both null and "" return an empty list without calling Gson, so missing data and a stored
     * "[]" read back the same.
     */
    fun stringToInstantGameList(data: String?): List<InstantGame> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, listType)
    }

    fun instantGameLisToString(data: List<InstantGame>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<InstantGame>())
        }
        return gson.toJson(data, listType)
    }
}

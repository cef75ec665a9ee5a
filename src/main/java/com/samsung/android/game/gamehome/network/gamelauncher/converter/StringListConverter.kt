/*
 * Converts a list of strings to a JSON array and back with one lazily built Gson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverter {
    private val gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<String>>() {}.type

    fun stringToStringList(data: String?): List<String> {
        if (data.isNullOrEmpty()) return emptyList()
        return gson.fromJson(data, listType)
    }

    fun stringListToString(data: List<String>?): String {
        // Null and empty lists both become "[]"; null or empty text reads back as an empty list.
        if (data.isNullOrEmpty()) return gson.toJson(emptyList<String>())
        return gson.toJson(data, listType)
    }
}

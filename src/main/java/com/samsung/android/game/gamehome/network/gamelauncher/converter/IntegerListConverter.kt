/*
 * Converts lists of Int to JSON array strings such as "[1,2,3]" with Gson, and back again.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class IntegerListConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * Parsing with this captured List<Int> type makes Gson read the elements as integers instead
     * of its default doubles.
     */
    private val listType: Type = object : TypeToken<List<Int>>() {}.type

    fun stringToIntegerList(data: String?): List<Int> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, listType)
    }

    fun integerListToString(data: List<Int>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<Int>())
        }
        return gson.toJson(data, listType)
    }
}

/*
 * Turns Featured lists into Gson JSON strings and back, with null or empty input becoming an empty
 * list or the string [].
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.icaros.model.Featured
import java.lang.reflect.Type

class DexFeaturedListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type =
        object : TypeToken<List<Featured>>() {}.type

    /**
     * Malformed JSON is not caught here, so the Gson parse exception reaches the caller.
     */
    fun stringToFeaturedList(data: String?): List<Featured> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    fun featuredListToString(data: List<Featured>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<Featured>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

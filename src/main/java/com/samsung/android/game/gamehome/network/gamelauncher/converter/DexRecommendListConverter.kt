/*
 * Serializes Recommend lists to JSON with Gson and parses them back, treating null or empty input
 * on either side as an empty list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.icaros.model.Recommend
import java.lang.reflect.Type

class DexRecommendListConverter {
    /**
     * Gson is created on the first call, while listType is computed when the converter is
     * constructed.
     */
    private val gson: Gson by lazy { Gson() }
    private val listType: Type =
        object : TypeToken<List<Recommend>>() {}.type

    fun stringToFeaturedList(data: String?): List<Recommend> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    fun recommendListToString(data: List<Recommend>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<Recommend>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

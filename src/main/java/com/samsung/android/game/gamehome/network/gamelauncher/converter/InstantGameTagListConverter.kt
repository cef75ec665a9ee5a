/*
 * Serializes lists of InstantGameTagListResponse.Tag to JSON strings with Gson and parses them
 * back, using one captured list type for both directions.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import java.lang.reflect.Type

class InstantGameTagListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<InstantGameTagListResponse.Tag>>() {}.type

    fun stringToInstantGameTagList(data: String?): List<InstantGameTagListResponse.Tag> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, listType)
    }

    /**
     * Both a null list and an empty list are written as "[]", so once the string is read back, a
     * stored null cannot be told apart from an empty list.
     */
    fun instantGameTagListToString(data: List<InstantGameTagListResponse.Tag>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<InstantGameTagListResponse.Tag>())
        }
        return gson.toJson(data, listType)
    }
}

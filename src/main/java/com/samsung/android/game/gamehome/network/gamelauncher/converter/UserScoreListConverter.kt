/*
 * Converts lists of UserScoresResponse.Score to and from JSON text with Gson; null or empty input
 * gives an empty list or an empty JSON array.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse

class UserScoreListConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * The TypeToken keeps the element type, so Gson builds Score objects rather than plain maps.
     */
    private val listType = object : TypeToken<List<UserScoresResponse.Score>>() {}.type

    fun stringToUserScoreList(data: String?): List<UserScoresResponse.Score> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }

        return gson.fromJson(data, listType)
    }

    fun userScoreListToString(data: List<UserScoresResponse.Score>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<UserScoresResponse.Score>())
        }
        return gson.toJson(data, listType)
    }
}

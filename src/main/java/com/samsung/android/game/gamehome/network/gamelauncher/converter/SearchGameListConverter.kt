package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse

/**
 * This class is used for converting list of [SearchResponse.Game]'s objects to/from String by GSON.
 */
class SearchGameListConverter {
    private val gson by lazy { Gson() }

    /**
     * The anonymous TypeToken subclass keeps the element type SearchResponse.Game for Gson at
     * runtime.
     */
    private val listType = object : TypeToken<List<SearchResponse.Game>>() {}.type

    /**
     * Converts String to list of [SearchResponse.Game]'s objects.
     *
     * @param data List of [SearchResponse.Game]'s objects as String.
     *
     * @return List of [SearchResponse.Game]'s objects.
     */
    fun stringToSearchGameList(data: String?): List<SearchResponse.Game> {
        // Only null is short-circuited here; an empty string still goes to Gson.
        if (data == null) {
            return listOf()
        }

        return gson.fromJson(data, listType)
    }

    /**
     * Converts list of [SearchResponse.Game]'s objects to String.
     *
     * @param data List of [SearchResponse.Game]'s objects.
     *
     * @return List of [SearchResponse.Game]'s objects as String.
     */
    fun searchGameListToString(data: List<SearchResponse.Game>): String {
        // An empty list is written as "[]", so stored text reads back as a list.
        if (data.isEmpty()) {
            return gson.toJson(listOf<SearchResponse.Game>())
        }

        return gson.toJson(data, listType)
    }
}

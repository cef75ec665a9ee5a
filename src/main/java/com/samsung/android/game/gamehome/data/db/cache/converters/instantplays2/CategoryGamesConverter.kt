/*
 * Stores a list of CategoryGames objects as one JSON array string and turns such a string back
 * into a list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames

class CategoryGamesConverter {

    private val gson by lazy { Gson() }

    fun serialize(list: List<CategoryGames>?): String {
        // Gson writes a null list as the text null.
        return gson.toJson(list)
    }

    fun deserialize(display: String?): List<CategoryGames> {
        // Gson parses the text as an array of CategoryGames, which is then copied into a List.
        return gson.fromJson(display, Array<CategoryGames>::class.java).toList()
    }
}

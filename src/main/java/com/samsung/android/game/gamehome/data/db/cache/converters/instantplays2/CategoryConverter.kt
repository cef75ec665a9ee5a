/*
 * Stores a list of Category objects as one JSON array string and reads the array back as a list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2

import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category

class CategoryConverter {
    private val gson by lazy { Gson() }

    fun serialize(list: List<Category>?): String {
        // Gson writes a null list as the text null.
        return gson.toJson(list)
    }

    fun deserialize(display: String?): List<Category> {
        // Gson parses into a typed array, so no type token is needed; the array is then copied
        // into a List.
        return gson.fromJson(display, Array<Category>::class.java).toList()
    }
}

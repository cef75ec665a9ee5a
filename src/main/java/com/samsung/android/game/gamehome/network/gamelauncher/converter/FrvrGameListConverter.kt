package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.frvr.model.FrvrGame

/**
 * This class is used for converting list of [FrvrGame]'s objects to/from String by GSON.
 */
class FrvrGameListConverter {
    private val gson by lazy { Gson() }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds FrvrGame
     * objects instead of untyped maps.
     */
    private val listType = object : TypeToken<List<FrvrGame>>() {}.type

    /**
     * Converts String to list of [FrvrGame]'s objects.
     *
     * @param data List of [FrvrGame]'s objects as String.
     *
     * @return List of [FrvrGame]'s objects.
     */
    fun stringToFrvrGameList(data: String?): List<FrvrGame> {
        // Null and empty strings both give an empty list without calling Gson.
        if (data == null || data.isEmpty()) {
            return listOf()
        }

        return gson.fromJson(data, listType)
    }

    /**
     * Converts list of [FrvrGame]'s objects to String.
     *
     * @param data List of [FrvrGame]'s objects.
     *
     * @return List of [FrvrGame]'s objects as String.
     */
    fun frvrGameListToString(data: List<FrvrGame>?): String {
        // A null or empty list is always stored as "[]", never as "null".
        if (data == null || data.isEmpty()) {
            return gson.toJson(listOf<FrvrGame>())
        }

        return gson.toJson(data, listType)
    }
}

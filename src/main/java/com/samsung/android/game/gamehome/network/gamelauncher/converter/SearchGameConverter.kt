/*
 * Maps regular and instant search game groups to JSON text and back with Gson; each pair of
 * methods has its own captured type, and all four share one lazily built Gson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse

class SearchGameConverter {
    private val gson by lazy { Gson() }
    private val dataGameType = object : TypeToken<SearchResponse.GameGroup>() {}.type
    private val dataInstantGameType = object : TypeToken<SearchResponse.InstantGameGroup>() {}.type

    fun stringToGameType(data: String?): SearchResponse.GameGroup? {
        // Null or empty text gives a null group rather than an empty one.
        if ( data.isNullOrEmpty()) return null
        return gson.fromJson(data, dataGameType)
    }

    fun gameTypeToString(data: SearchResponse.GameGroup?): String {
        // A null group is written as a default GameGroup, so reading it back gives that object
        // instead of null.
        if (data == null) return gson.toJson(SearchResponse.GameGroup())
        return gson.toJson(data, dataGameType)
    }

    fun stringToInstantGameType(data: String?): SearchResponse.InstantGameGroup? {
        if (data.isNullOrEmpty()) return null
        return gson.fromJson(data, dataInstantGameType)
    }

    fun instantGameTypeToString(data: SearchResponse.InstantGameGroup?): String {
        if (data == null) return gson.toJson(SearchResponse.InstantGameGroup())
        return gson.toJson(data, dataInstantGameType)
    }
}

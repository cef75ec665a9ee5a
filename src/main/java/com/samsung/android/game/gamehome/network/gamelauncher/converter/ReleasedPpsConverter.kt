/*
 * Converts lists of released Pp entries to JSON text and back through one lazily created Gson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import java.lang.reflect.Type

class ReleasedPpsConverter {
    private val gson by lazy { Gson() }
    /**
     * The anonymous TypeToken subclass captures List<Pp> despite erasure, so Gson builds Pp
     * elements instead of generic maps.
     */
    private val listType: Type = object : TypeToken<List<ReleasedPpsResponse.Pp>>() {}.type

    fun stringToPpList(data: String?): List<ReleasedPpsResponse.Pp> {
        // Null or empty text yields an empty list, not null.
        if (data.isNullOrEmpty()) return emptyList()
        return gson.fromJson(data, listType)
    }

    fun ppListToString(data: List<ReleasedPpsResponse.Pp>?): String {
        if (data.isNullOrEmpty()) return gson.toJson(emptyList<ReleasedPpsResponse.Pp>())
        return gson.toJson(data, listType)
    }
}

/*
 * Turns lists of YoutubeVideo into JSON text with Gson and parses that text back, writing an empty
 * JSON array for a null or empty list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

class YoutubeVideoListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType = object : TypeToken<List<YoutubeVideo>>() {}.type

    fun stringToYoutubeVideoList(data: String?): List<YoutubeVideo> {
        // A null string yields an empty list without calling Gson.
        if (data == null) {
            return emptyList()
        }

        return gson.fromJson(data, listType)
    }

    fun youtubeVideoListToString(data: List<YoutubeVideo>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<YoutubeVideo>())
        }
        return gson.toJson(data, listType)
    }
}

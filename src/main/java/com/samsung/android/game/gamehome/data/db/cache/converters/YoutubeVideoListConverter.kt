/*
 * Serializes List<YoutubeVideo> to JSON text with Gson for Room, creating the Gson lazily and
 * keeping the element type through a TypeToken.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import java.lang.reflect.Type

class YoutubeVideoListConverter {

    private val gsonDelegate = lazy { createGson() }

    class YoutubeVideoListTypeToken : TypeToken<List<YoutubeVideo>>()

    private val youtubeVideoListType: Type = YoutubeVideoListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun toJson(list: List<YoutubeVideo>?): String {
        // Only a non-empty list goes through the typed path; null and empty lists both produce
        // "[]".
        return if (!list.isNullOrEmpty()) {
            getGson().toJson(list, youtubeVideoListType)
        } else {
            getGson().toJson(emptyList<YoutubeVideo>())
        }
    }
}

/*
 * Converts List<Video> to JSON text and back with Gson for Room; the Gson instance is created on
 * the first getGson call and reused after that.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video
import java.lang.reflect.Type

class VideoListConverter {

    private val gsonDelegate = lazy { createGson() }

    class VideoListTypeToken : TypeToken<List<Video>>()

    private val videoListType: Type = VideoListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun fromJson(json: String?): List<Video> {
        // Null or empty text yields an empty list, and toJson writes null or empty lists as "[]",
        // so both directions treat emptiness the same way.
        return if (json.isNullOrEmpty()) emptyList() else getGson().fromJson(json, videoListType)
    }

    @TypeConverter
    fun toJson(videos: List<Video>?): String {
        return if (videos.isNullOrEmpty()) {
            getGson().toJson(emptyList<Video>())
        } else {
            getGson().toJson(videos, videoListType)
        }
    }
}

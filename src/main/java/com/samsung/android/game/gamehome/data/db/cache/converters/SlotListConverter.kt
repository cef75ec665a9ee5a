/*
 * Converts List<Slot> to JSON text and back with a lazily created Gson for Room. Null or empty
 * lists are stored as "[]", and null or empty text reads back as an empty list, so a stored null
 * comes back empty rather than null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Slot
import java.lang.reflect.Type

class SlotListConverter {

    private val gsonDelegate = lazy { createGson() }

    class SlotListTypeToken : TypeToken<List<Slot>>()

    private val slotListType: Type = SlotListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun fromJson(json: String?): List<Slot> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            // Malformed text makes Gson throw here, and the exception is not caught.
            getGson().fromJson(json, slotListType)
        }
    }

    @TypeConverter
    fun toJson(videos: List<Slot>?): String {
        return if (videos.isNullOrEmpty()) {
            getGson().toJson(emptyList<Slot>())
        } else {
            getGson().toJson(videos, slotListType)
        }
    }
}

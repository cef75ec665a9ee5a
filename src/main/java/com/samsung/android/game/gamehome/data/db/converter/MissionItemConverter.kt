/*
 * Room type converter that stores a list of MissionItem as one JSON string via Gson.
 */
package com.samsung.android.game.gamehome.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import java.lang.reflect.Type

class MissionItemConverter {

    private val gson: Gson by lazy { Gson() }
    /**
     * Captures the generic element type so Gson builds MissionItem objects rather than untyped
     * maps.
     */
    private val listType: Type = object : TypeToken<List<AchievementItem.MissionItem>>() {}.type

    @TypeConverter
    fun stringToList(data: String?): List<AchievementItem.MissionItem> {
        if (data.isNullOrEmpty()) return emptyList()
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(data: List<AchievementItem.MissionItem>?): String {
        // Null and empty lists both become "[]", which stringToList reads back as an empty list.
        return if (data.isNullOrEmpty()) gson.toJson(emptyList<AchievementItem.MissionItem>())
        else gson.toJson(data, listType)
    }
}

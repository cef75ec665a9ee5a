/*
 * Converts lists of GetMissionResponse.Mission to and from JSON text for Room. Gson does the
 * parsing, and both directions use one captured list type, so the stored text can be read back
 * with the same type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import java.lang.reflect.Type

class MissionListConverter {
    private val gson by lazy { Gson() }
    /**
     * Captures the generic element type so Gson builds Mission objects on read.
     */
    private val listType: Type = object : TypeToken<List<GetMissionResponse.Mission?>?>() {}.type

    @TypeConverter
    fun stringToMissionList(data: String?): List<GetMissionResponse.Mission> {
        // Null or empty input yields an empty list; any other text goes to Gson.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    fun missionListToString(data: List<GetMissionResponse.Mission>?): String {
        // A null list and an empty list are both written as "[]", so the two cannot be told apart
        // once stored.
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<GetMissionResponse.Mission>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

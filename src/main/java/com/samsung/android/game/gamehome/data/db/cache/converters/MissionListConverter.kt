/*
 * Converts mission lists to JSON and back using one lazily built Gson and one shared type token.
 * toJson stores null or empty lists as "[]"; fromJson returns an empty list for null or "" and
 * otherwise parses with the same list type.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse

class MissionListConverter {
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<GetMissionResponse.Mission>>() {}.type
    @TypeConverter
    fun toJson(list: List<GetMissionResponse.Mission>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<GetMissionResponse.Mission>())
        }
    }

    fun fromJson(json: String?): List<GetMissionResponse.Mission> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            // Uses the same token as toJson, so "[]" written there parses back to an empty list
            // here.
            gson.fromJson(json, type)
        }
    }
}

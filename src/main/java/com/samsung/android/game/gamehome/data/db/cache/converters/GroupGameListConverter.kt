/*
 * Converts game-in-group lists to and from JSON through one shared type token. toJson writes "[]"
 * for null or empty input, and fromJson reads that back as an empty list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo

class GroupGameListConverter {
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<GroupGameInfo>>() {}.type
    @TypeConverter
    fun toJson(list: List<GroupGameInfo>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<GroupGameInfo>())
        }
    }

    fun fromJson(json: String?): List<GroupGameInfo> {
        // Null or "" skips Gson entirely and returns an empty list.
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(json, type)
        }
    }
}

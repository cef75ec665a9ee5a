/*
 * Maps GroupGameInfo lists to Gson JSON strings and back, turning null or empty input into an
 * empty list or the string [].
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import java.lang.reflect.Type

class GroupGameListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type =
        object : TypeToken<List<GroupGameInfo>>() {}.type

    fun stringToGroupGameList(data: String?): List<GroupGameInfo> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            // Gson builds each GroupGameInfo reflectively from the JSON objects. A parse error is
            // not caught and reaches the caller.
            gson.fromJson(data, listType)
        }
    }

    fun groupGameListToString(data: List<GroupGameInfo>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<GroupGameInfo>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

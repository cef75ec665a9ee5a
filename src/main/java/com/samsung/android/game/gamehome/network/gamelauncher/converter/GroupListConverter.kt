/*
 * Turns a list of GroupInfo into a JSON array string with Gson and back again, so that null or
 * empty input in either direction becomes an empty list or "[]".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import java.lang.reflect.Type

class GroupListConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * The anonymous TypeToken subclass keeps the List<GroupInfo> element type that erasure would
     * drop, so Gson can build GroupInfo objects.
     */
    private val listType: Type = object : TypeToken<List<GroupInfo>>() {}.type

    fun stringToGroupList(data: String?): List<GroupInfo> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, listType)
    }

    fun groupListToString(data: List<GroupInfo>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<GroupInfo>())
        }
        return gson.toJson(data, listType)
    }
}

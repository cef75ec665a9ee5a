/*
 * Serializes group info lists into JSON text for a Room column, storing "[]" for null or an empty
 * list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo

class GroupListConverter {
    private val gson by lazy { Gson() }
    /**
     * The reflective type lookup runs once for each converter instance.
     */
    private val type = object : TypeToken<List<GroupInfo>>() {}.type
    @TypeConverter
    fun toJson(list: List<GroupInfo>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<GroupInfo>())
        }
    }
}

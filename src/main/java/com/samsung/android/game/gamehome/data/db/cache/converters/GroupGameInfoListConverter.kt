/*
 * Converts List<GroupGameInfo> to and from JSON text for Room, using Gson and a MutableList type
 * token. The Gson instance is created lazily on first use. Null and empty lists are written as
 * "[]", and null or empty text reads back as a new empty ArrayList.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import java.lang.reflect.Type
import java.util.ArrayList

class GroupGameInfoListConverter {

    private val gsonDelegate = lazy { createGson() }

    class GroupGameInfoListTypeToken : TypeToken<MutableList<GroupGameInfo>>()

    private val groupGameInfoListType: Type = GroupGameInfoListTypeToken().type

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    private fun createGson(): Gson {
        return Gson()
    }

    @TypeConverter
    fun fromJson(str: String?): List<GroupGameInfo> {
        return if (!str.isNullOrEmpty()) {
            getGson().fromJson(str, groupGameInfoListType)
        } else {
            ArrayList<GroupGameInfo>()
        }
    }

    @TypeConverter
    fun toJson(list: List<GroupGameInfo>?): String {
        return if (!list.isNullOrEmpty()) {
            getGson().toJson(list, groupGameInfoListType)
        } else {
            // The element type of this empty list is never inspected, so Gson still writes "[]".
            getGson().toJson(ArrayList<List<GroupGameInfo>>())
        }
    }
}

/*
 * Converts List<RankInfo> to JSON text and back with a lazily created Gson. It reads through the
 * RankInfo array class instead of a type token, then copies the array into a List.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.RankInfo

class RankInfoConverter {

    private val gsonDelegate = lazy { createGson() }

    private fun createGson(): Gson = Gson()

    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun toJson(list: List<RankInfo>?): String {
        return getGson().toJson(list)
    }

    @TypeConverter
    fun fromJson(jsonStr: String?): List<RankInfo> {
        return getGson().fromJson(jsonStr, Array<RankInfo>::class.java).toList()
    }
}

/*
 * Stores a StatsInfo object as JSON text and rebuilds it with a lazily created Gson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo

class StatsInfoConverter {
    private val gson by lazy { Gson() }
    private val dataType = object : TypeToken<StatsInfo>() {}.type

    fun stringToStatsInfo(data: String?): StatsInfo? {
        if (data.isNullOrEmpty()) return null
        return gson.fromJson(data, dataType)
    }

    fun statsInfoToString(data: StatsInfo?): String {
        // Null is written as a default StatsInfo, so after a round trip the caller sees that
        // object, not null.
        if (data == null) return gson.toJson(StatsInfo())
        return gson.toJson(data, dataType)
    }
}

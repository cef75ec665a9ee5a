/*
 * Turns marketing text lists into a JSON string for a Room column, with null and empty input both
 * giving "[]".
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse

class MarketingTextListConverter {
    /**
     * by lazy delays building Gson until the first toJson call.
     */
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<MarketingTextResponse.MarketingText>>() {}.type
    @TypeConverter
    fun toJson(list: List<MarketingTextResponse.MarketingText>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, type)
        } else {
            gson.toJson(emptyList<MarketingTextResponse.MarketingText>())
        }
    }
}

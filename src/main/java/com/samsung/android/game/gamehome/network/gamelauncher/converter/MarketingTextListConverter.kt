/*
 * Converts lists of MarketingTextResponse.MarketingText to JSON array strings with Gson and back.
 * The lazy Gson and the TypeToken-derived list type are the only state, and both directions share
 * them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse
import java.lang.reflect.Type

class MarketingTextListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<MarketingTextResponse.MarketingText>>() {}.type

    fun stringToMarketingTextList(data: String?): List<MarketingTextResponse.MarketingText> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, listType)
    }

    /**
     * Serializing with the explicit listType makes Gson use the declared element type for every
     * item, so a two-item list becomes a two-element JSON array.
     */
    fun marketingTextToString(data: List<MarketingTextResponse.MarketingText>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<MarketingTextResponse.MarketingText>())
        }
        return gson.toJson(data, listType)
    }
}

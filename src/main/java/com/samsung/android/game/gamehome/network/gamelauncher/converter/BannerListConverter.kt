/*
 * Converts banner lists to and from JSON strings with Gson. Null or empty input on either side
 * becomes an empty result, so an empty list round-trips as the string [] and back.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import java.lang.reflect.Type

class BannerListConverter {
    private val gson: Gson by lazy { Gson() }
    /**
     * The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
     * Banner objects rather than maps.
     */
    private val listType: Type =
        object : TypeToken<List<AdAreaContentsResponse.AdItem.Banner>>() {}.type

    fun stringToBannerList(data: String?): List<AdAreaContentsResponse.AdItem.Banner> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    fun bannerListToString(data: List<AdAreaContentsResponse.AdItem.Banner>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<AdAreaContentsResponse.AdItem.Banner>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

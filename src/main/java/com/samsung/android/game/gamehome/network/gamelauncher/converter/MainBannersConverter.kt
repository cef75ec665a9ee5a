/*
 * Round-trips lists of MainBannersResponse.Banner through Gson JSON strings. Null or empty input
 * in either direction becomes an empty list or "[]".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import java.lang.reflect.Type

class MainBannersConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<MainBannersResponse.Banner>>() {}.type

    fun stringToBannerList(data: String?): List<MainBannersResponse.Banner> {
        if (data == null || data.isEmpty()) {
            return emptyList()
        }
        // Any text that is not null or empty goes straight to Gson, so malformed JSON throws from
        // here instead of falling back to an empty list.
        return gson.fromJson(data, listType)
    }

    fun bannerListToString(data: List<MainBannersResponse.Banner>?): String {
        if (data == null || data.isEmpty()) {
            return gson.toJson(emptyList<MainBannersResponse.Banner>())
        }
        return gson.toJson(data, listType)
    }
}

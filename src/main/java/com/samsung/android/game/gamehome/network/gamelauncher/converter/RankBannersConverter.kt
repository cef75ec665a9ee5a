/*
 * Converts rank banner lists to JSON text and back with Gson, sharing one lazily built Gson and
 * one list type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import java.lang.reflect.Type

class RankBannersConverter {
    private val gson by lazy { Gson() }
    private val listType: Type = object : TypeToken<List<RankBannersResponse.Banner>>() {}.type

    fun stringToBannerList(data: String?): List<RankBannersResponse.Banner> {
        if (data.isNullOrEmpty()) return emptyList()
        return gson.fromJson(data, listType)
    }

    fun bannerListToString(data: List<RankBannersResponse.Banner>?): String {
        // Null and empty lists both give "[]", which reads back as an empty list, so null does not
        // survive a round trip.
        if (data.isNullOrEmpty()) return gson.toJson(emptyList<RankBannersResponse.Banner>())
        return gson.toJson(data, listType)
    }
}

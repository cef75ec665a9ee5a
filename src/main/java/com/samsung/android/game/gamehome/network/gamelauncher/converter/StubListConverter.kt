/*
 * Converts lists of ad-area stub items to JSON text and back with Gson, sharing one lazily built
 * Gson and one list type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import java.lang.reflect.Type

class StubListConverter {
    private val gson by lazy { Gson() }
    /**
     * Capturing the nested Stub type through a TypeToken subclass lets Gson build typed Stub
     * elements despite erasure.
     */
    private val listType: Type = object : TypeToken<List<AdAreaContentsResponse.AdItem.Stub>>() {}.type

    fun stringToStubList(data: String?): List<AdAreaContentsResponse.AdItem.Stub> {
        if (data.isNullOrEmpty()) return emptyList()
        return gson.fromJson(data, listType)
    }

    fun stubListToString(data: List<AdAreaContentsResponse.AdItem.Stub>?): String {
        if (data.isNullOrEmpty()) return gson.toJson(emptyList<AdAreaContentsResponse.AdItem.Stub>())
        return gson.toJson(data, listType)
    }
}

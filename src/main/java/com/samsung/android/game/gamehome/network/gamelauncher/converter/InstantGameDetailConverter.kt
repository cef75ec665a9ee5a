/*
 * Stores a single InstantGameDetail.Meta as a JSON object string through a lazily created Gson,
 * and reads it back.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import java.lang.reflect.Type

class InstantGameDetailConverter {
    private val gson: Gson by lazy { Gson() }
    private val metaType: Type = object : TypeToken<InstantGameDetail.Meta>() {}.type

    fun stringToInstantGameDetailMeta(data: String?): InstantGameDetail.Meta? {
        if (data == null || data.isEmpty()) {
            return null
        }
        return gson.fromJson(data, metaType)
    }

    /**
     * A null Meta is written as a default-constructed Meta, so reading it back gives that default
     * object rather than null. Only a null or empty string reads back as null.
     */
    fun instantGameDetailMetaToString(data: InstantGameDetail.Meta?): String {
        if (data == null) {
            return gson.toJson(InstantGameDetail.Meta())
        }
        return gson.toJson(data, metaType)
    }
}

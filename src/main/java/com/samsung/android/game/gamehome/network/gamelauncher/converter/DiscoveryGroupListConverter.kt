/*
 * Converts lists of DiscoveryContentsResponse.Group to and from JSON text with Gson. A null or
 * empty value on either side yields an empty list or [].
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse
import java.lang.reflect.Type

class DiscoveryGroupListConverter {
    private val gson: Gson by lazy { Gson() }
    private val listType: Type =
        object : TypeToken<List<DiscoveryContentsResponse.Group>>() {}.type

    fun stringToDiscoveryGroupList(data: String?): List<DiscoveryContentsResponse.Group> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    /**
     * Both branches emit a JSON array, so the stored string is never empty and
     * stringToDiscoveryGroupList parses it back to a list.
     */
    fun discoveryGroupListToString(data: List<DiscoveryContentsResponse.Group>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<DiscoveryContentsResponse.Group>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

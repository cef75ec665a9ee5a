/*
 * Room type converters that store lists of related-app and filter-app records as JSON text in one
 * column and read them back with Gson. Each write method has a matching read method that shares
 * its list type token.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicFilterApps
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicRelatedAppsInfo
import java.lang.reflect.Type

class DynamicCardInfoConverter {

    /**
     * Built on first use, then reused by all four conversions.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * The TypeToken keeps the list's element type at runtime, so Gson builds
     * DynamicRelatedAppsInfo objects rather than generic maps.
     */
    private val relatedAppsListType: Type = object : TypeToken<List<DynamicRelatedAppsInfo>>() {}.type
    private val filterAppsListType: Type = object : TypeToken<List<DynamicFilterApps>>() {}.type

    @TypeConverter
    fun stringToDynamicRelatedAppsInfoList(data: String?): List<DynamicRelatedAppsInfo> {
        // A null or "" column reads as an empty list. Any other text goes straight to Gson.
        if(data.isNullOrEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, relatedAppsListType)
    }

    @TypeConverter
    fun dynamicRelatedAppsInfoListToString(data: List<DynamicRelatedAppsInfo>?): String {
        // Null and empty lists are both stored as "[]", so this never writes null. Reading "[]"
        // back gives an empty list.
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<DynamicRelatedAppsInfo>())
        } else {
            gson.toJson(data, relatedAppsListType)
        }
    }

    @TypeConverter
    fun stringToDynamicFilterAppsList(data: String?): List<DynamicFilterApps> {
        if(data.isNullOrEmpty()) {
            return emptyList()
        }
        return gson.fromJson(data, filterAppsListType)
    }

    @TypeConverter
    fun dynamicFilterAppsListToString(data: List<DynamicFilterApps>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<DynamicFilterApps>())
        } else {
            gson.toJson(data, filterAppsListType)
        }
    }
}

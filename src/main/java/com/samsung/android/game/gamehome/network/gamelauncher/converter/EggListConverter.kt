/*
 * Turns a list of Egg into JSON text for a Room column and back again through Gson, with both
 * methods using the same list type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import java.lang.reflect.Type

class EggListConverter {
    private val gson by lazy { Gson() }
    /**
     * The anonymous TypeToken subclass captures List<Egg?> at runtime so fromJson and toJson know
     * the element type.
     */
    private val listType: Type = object : TypeToken<List<Egg?>?>() {}.type

    @TypeConverter
    fun stringToEggList(data: String?): List<Egg> {
        // Null or "" yields an empty list instead of handing either to Gson.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    fun eggListToString(data: List<Egg>?): String {
        return if (data.isNullOrEmpty()) {
            // An empty or null list is stored as "[]".
            gson.toJson(emptyList<Egg>())
        } else {
            gson.toJson(data, listType)
        }
    }
}

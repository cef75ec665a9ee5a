/*
 * Lets Room persist two kinds of list from GameEventHistoryResponse, Game and Event, as JSON text.
 * Each kind has its own captured list type and its own pair of converters, and the pairs share
 * nothing but the lazily built Gson instance. A column of either kind is written as JSON and read
 * back with the matching type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse
import java.lang.reflect.Type

class GameEventListConverter {
    private val gson by lazy { Gson() }
    /**
     * List type for Game elements, used only by the two Game converters.
     */
    private val gameListType: Type =
        object : TypeToken<List<GameEventHistoryResponse.Game?>?>() {}.type
    /**
     * List type for Event elements, used only by the two Event converters.
     */
    private val eventListType: Type =
        object : TypeToken<List<GameEventHistoryResponse.Event?>?>() {}.type

    @TypeConverter
    fun stringToGameListType(data: String?): List<GameEventHistoryResponse.Game> {
        // A null or empty string reads as an empty list of Game.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, gameListType)
        }
    }

    @TypeConverter
    fun gameListTypeToString(data: List<GameEventHistoryResponse.Game>?): String {
        // Null and empty lists both become "[]", so the stored text is never empty.
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<GameEventHistoryResponse.Game>())
        } else {
            gson.toJson(data, gameListType)
        }
    }

    @TypeConverter
    fun stringToEventListType(data: String?): List<GameEventHistoryResponse.Event> {
        // Same rule as for Game: null or "" gives an empty list of Event.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, eventListType)
        }
    }

    @TypeConverter
    fun eventListTypeToString(data: List<GameEventHistoryResponse.Event>?): String {
        // A null or empty list of Event is stored as "[]", which reads back as an empty list.
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<GameEventHistoryResponse.Event>())
        } else {
            gson.toJson(data, eventListType)
        }
    }
}

/*
 * Holds two Room converters, one for game-history games and one for events, each turning its list
 * into JSON. Both use the same lazily built Gson with their own type token, and null or empty
 * input becomes "[]".
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse

class GameEventListConverter {
    private val gson by lazy { Gson() }
    /**
     * Separate tokens are needed because Gson must know each list's element type, and Room selects
     * a converter by its parameter type.
     */
    private val gameType = object : TypeToken<List<GameEventHistoryResponse.Game>>() {}.type
    private val eventType = object : TypeToken<List<GameEventHistoryResponse.Event>>() {}.type

    @TypeConverter
    fun gamesToJson(list: List<GameEventHistoryResponse.Game>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, gameType)
        } else {
            gson.toJson(emptyList<GameEventHistoryResponse.Game>())
        }
    }

    @TypeConverter
    fun eventsToJson(list: List<GameEventHistoryResponse.Event>?): String {
        return if (!list.isNullOrEmpty()) {
            gson.toJson(list, eventType)
        } else {
            gson.toJson(emptyList<GameEventHistoryResponse.Event>())
        }
    }
}

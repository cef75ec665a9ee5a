/*
 * Serializes Discord channels to JSON for a Room column, with two paths to "[]": null or empty
 * input, and any exception thrown while serializing a non-empty list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel

class DiscordGuildListConverter {
    private val gson by lazy { Gson() }
    private val type = object : TypeToken<List<Channel>>() {}.type

    @TypeConverter
    fun toJson(list: List<Channel>?): String {
        return if (!list.isNullOrEmpty()) {
            try {
                gson.toJson(list, type)
            } catch(e: Exception) {
                AppLogger.logException(e)
                gson.toJson(emptyList<Channel>())
            }
        } else {
            gson.toJson(emptyList<Channel>())
        }
    }
}

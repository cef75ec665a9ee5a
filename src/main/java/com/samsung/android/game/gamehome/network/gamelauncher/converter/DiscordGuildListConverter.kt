/*
 * Stores Discord Channel lists as JSON strings via Gson and restores them. Both directions catch
 * any exception, log it through GLog and fall back to an empty list or the string [].
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel
import java.lang.reflect.Type

class DiscordGuildListConverter {

    private val gson: Gson by lazy { Gson() }
    private val channelListType: Type =
        object : TypeToken<List<Channel>>() {}.type

    fun stringToChannelList(data: String?): List<Channel> {
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            // A malformed string, such as one cut off mid-object, is logged and read as no
            // channels instead of throwing to the caller.
            try {
                gson.fromJson(data, channelListType)
            } catch (e: Exception) {
                GLog.e(e)
                emptyList()
            }
        }
    }

    fun channelListToString(data: List<Channel>?): String {
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<Channel>())
        } else {
            try {
                gson.toJson(data, channelListType)
            } catch (e: Exception) {
                GLog.e(e)
                gson.toJson(emptyList<Channel>())
            }
        }
    }
}

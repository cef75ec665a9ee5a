/*
 * Maps notification types 1 to 3 to a channel id and a string resource for the channel name, and
 * rebuilds existing channels with those names. getChannelId and getChannelName look up a type in
 * channelInfoMap, while recreateNotificationChannels goes the other way, from a channel id back to
 * its type, to reach getChannelName. Unknown types yield an empty string rather than an error.
 */
package com.samsung.android.game.gamehome.service.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.samsung.android.game.gamehome.R
import kotlin.jvm.JvmStatic

object ServiceChannelUtil {

    private const val GENERAL_NOTI_CHANNEL_ID = "com.samsung.android.game.gamehome.notichannel.foreground"
    private val CHANNEL_RES_ID_GENERAL_NOTI = R.string.game_launcher_channel_name_general_notifications
    private const val FRVR_CHANNEL_ID = "com.samsung.android.game.gamehome.frvr_notification"
    private val CHANNEL_RES_ID_FRVR = R.string.game_launcher_channel_name_instant_games
    private const val OTHER_NOTI_CHANNEL_ID = "oobe_notification_channel"
    private val CHANNEL_RES_ID_OTHER_NOTI = R.string.game_launcher_channel_name_other_notifications

    /**
     * Resource id 0 serves as the no-name marker that getChannelName checks for.
     */
    data class ChannelInfo(
        val channelId: String = "",
        val channelNameStringId: Int = 0
    )

    val channelInfoMap = mapOf(
        1 to ChannelInfo(channelId = FRVR_CHANNEL_ID, channelNameStringId = CHANNEL_RES_ID_FRVR),
        2 to ChannelInfo(channelId = GENERAL_NOTI_CHANNEL_ID, channelNameStringId = CHANNEL_RES_ID_GENERAL_NOTI),
        3 to ChannelInfo(channelId = OTHER_NOTI_CHANNEL_ID, channelNameStringId = CHANNEL_RES_ID_OTHER_NOTI)
    )

    @JvmStatic
    fun getChannelId(type: Int): String {
        /**
         * A type outside the map, such as 4, returns an empty id.
         */
        return channelInfoMap[type]?.channelId ?: ""
    }

    @JvmStatic
    fun getChannelName(context: Context, type: Int): String {
        val channelNameId = channelInfoMap[type]?.channelNameStringId ?: 0
        // A missing type gives 0 here, so getString is only called with a resource id taken from
        // the map.
        return if (channelNameId == 0) "" else context.getString(channelNameId)
    }

    fun recreateNotificationChannels(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelIds = channelInfoMap.map { it.value.channelId }

        // Only channels that are already registered and whose id is one of the mapped ids are
        // touched, and absent channels are not created here. Each is deleted and then created
        // again with the same id and importance but with the name read from the current string
        // resources.
        notificationManager.notificationChannels.filter { it.id in channelIds }.forEach {
            notificationManager.deleteNotificationChannel(it.id)
            val channelName = getChannelNameByChannelId(context, it.id)
            val notificationChannel = NotificationChannel(it.id, channelName, it.importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun getChannelNameByChannelId(context: Context, channelId: String): String {
        // forEach is inline, so the return below exits this method at the first type whose id
        // matches, and no match falls through to an empty name.
        channelInfoMap.forEach { (type, info) ->
            if (info.channelId == channelId) {
                return getChannelName(context, type)
            }
        }

        return ""
    }
}

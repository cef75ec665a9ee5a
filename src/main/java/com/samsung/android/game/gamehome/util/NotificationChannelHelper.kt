package com.samsung.android.game.gamehome.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.samsung.android.game.gamehome.R

/**
 * Helper utility for managing notification channel metadata and localization.
 *
 * This object provides utilities for:
 * - Storing channel IDs and their localized name resource IDs
 * - Retrieving localized channel names for notification UI
 * - Updating existing notification channels with localized names
 */
object NotificationChannelHelper {

    /**
     * Immutable data class storing channel identification and localization info.
     *
     * @property channelId The unique identifier of the notification channel
     * @property channelNameStringId Resource ID of the localized channel name string
     */
    class ChannelInfo(
        val channelId: String,
        val channelNameStringId: Int
    ) {
        /**
         * Check equality based on both channel ID and resource ID.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelInfo) return false

            if (channelId != other.channelId) return false
            // Both fields take part, matching hashCode, so equal instances hash alike.
            return channelNameStringId == other.channelNameStringId
        }

        /**
         * Generate hash code based on channel ID and string resource ID.
         */
        override fun hashCode(): Int {
            var result = channelId.hashCode()
            // Combines the same two fields that equals compares, using the usual 31 multiplier.
            result = 31 * result + channelNameStringId.hashCode()
            return result
        }

        /**
         * Return string representation of this channel info.
         */
        override fun toString(): String {
            return "ChannelInfo(channelId=$channelId, channelNameStringId=$channelNameStringId)"
        }
    }

    /**
     * Map of numeric channel identifiers to their channel ID and localized name information.
     */
    private val channelInfos = mapOf(
        2 to ChannelInfo(
            "com.samsung.android.game.gamehome.notichannel.foreground",
            R.string.game_launcher_channel_name_general_notifications
        ),
        3 to ChannelInfo(
            "oobe_notification_channel",
            R.string.game_launcher_channel_name_other_notifications
        )
    )

    /**
     * Get the channel ID for a given numeric channel identifier.
     *
     * @param channelId The numeric channel identifier (2, 3, etc.)
     * @return The channel ID string, or empty string if not found
     */
    @JvmStatic
    fun getChannelName(channelId: Int): String {
        // Returns the channel ID string, not a display name. Unknown keys give "".
        val channelInfo = channelInfos[channelId]
        return channelInfo?.channelId ?: ""
    }

    /**
     * Get the localized name string for a given numeric channel identifier.
     *
     * Retrieves the localized name for the channel in the current device's locale.
     *
     * @param context Context for accessing localized string resources
     * @param channelId The numeric channel identifier (2, 3, etc.)
     * @return Localized channel name, or empty string if resource ID not configured
     */
    @JvmStatic
    fun getChannelNameString(context: Context, channelId: Int): String {
        val channelInfo = channelInfos[channelId]
        // A missing entry maps to 0, which skips getString and yields "".
        val stringId = channelInfo?.channelNameStringId ?: 0
        return if (stringId != 0) {
            context.getString(stringId)
        } else {
            ""
        }
    }

    /**
     * Get the localized display name for a notification channel by its ID.
     *
     * Performs a reverse lookup: given a channel ID string, find the localized name
     * for that channel in the current locale.
     *
     * @param context Context for accessing localized string resources
     * @param channelId The notification channel ID string
     * @return Localized channel name, or empty string if channel ID not found in map
     */
    fun getLocalizedChannelName(context: Context, channelId: String): String {
        // Linear scan over the map. The first entry with a matching ID wins.
        for ((channelNumber, channelInfo) in this.channelInfos) {
            if (channelInfo.channelId == channelId) {
                return getChannelNameString(context, channelNumber)
            }
        }
        return ""
    }

    /**
     * Update display names for all notification channels owned by this app.
     *
     * Iterates through existing notification channels and updates their names to
     * reflect the current device locale. Preserves channel importance level while
     * updating the display name.
     *
     * @param context Context for accessing Android Notification Manager and localized resources
     */
    fun updateChannelNames(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Extract list of channel IDs registered in this helper
        val ownedChannelIds: MutableList<String?> = ArrayList(channelInfos.size)
        // The owned IDs are collected once, so the loop below only tests membership.
        for (channelInfo in this.channelInfos.values) {
            ownedChannelIds.add(channelInfo.channelId)
        }

        // Iterate through all channels and update names for owned channels
        val channels = notificationManager.getNotificationChannels()
        // The manager lists only this app's channels. Entries not in the map are left untouched.
        for (channel in channels) {
            val channelId = channel.id
            if (ownedChannelIds.contains(channelId)) {
                // Creating a channel with an existing ID updates that channel rather than adding a
                // second one.
                val localizedName = getLocalizedChannelName(context, channelId)

                // Recreate channel with updated name while preserving importance
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        localizedName,
                        channel.importance
                    )
                )
            }
        }
    }
}

/*
 * Posts one system notification for each achievement in a list. The constructor looks up the
 * notification service and, on Android O and later, registers the channel that every notification
 * uses, so the channel exists before anything is posted. Each notification shows a fixed heading,
 * with the achievement's title as its body text.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem

class AchievementNotificationHelper(private val context: Context) {
    private val CHANNEL_ID = "default"
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Channels exist only from API 26 on. Creating a channel again with the same id does not add a
     * second one.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showAchievementNotifications(itemList: List<AchievementItem>) {
        itemList.forEachIndexed { index, achievementItem ->
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .apply {
                        setSmallIcon(R.mipmap.game_launcher)

                        val title =
                            context.getString(R.string.achievement_notification_got_new_achievement)
                        setContentTitle(title)

                        val description =
                            AchievementConverter.getTitle(context, achievementItem.achievementId, achievementItem.progressKey)
                        setContentText(description)
                    }

            // The list index is used as the notification id, so two items post ids 0 and 1. A
            // later call reuses ids from 0 and replaces notifications still shown from an earlier
            // call.
            notificationManager.notify(index, notificationBuilder.build())
        }
    }
}

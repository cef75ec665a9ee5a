/*
 * Posts the hatching notification in three steps. show() first creates the "default" channel on
 * Android O and later. It then builds a broadcast PendingIntent to the action receiver. Finally it
 * notifies under a fixed ID, so a second call replaces the shown notification instead of adding
 * another.
 */
package com.samsung.android.game.gamehome.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.receiver.GamificationNotificationActionReceiver

/**
 * Tells the user that the hatching egg is ready (GamificationAlarmWork); a tap goes through
 * GamificationNotificationActionReceiver to the creature collection.
 */
class GamificationNotifier(private val context: Context) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Request code 0 and the same explicit intent give the same PendingIntent on every call.
        // FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE is what Android 12 and later demand
        // for apps targeting them.
        val action = PendingIntent.getBroadcast(
            context, 0, Intent(context, GamificationNotificationActionReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.game_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.creature_collection_hatching_description_done))
            .setContentIntent(action)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * CHANNEL_ID is only the channel's ID. Its visible name is the app name.
     */
    private companion object {
        const val CHANNEL_ID = "default"
        const val NOTIFICATION_ID = 109
    }
}

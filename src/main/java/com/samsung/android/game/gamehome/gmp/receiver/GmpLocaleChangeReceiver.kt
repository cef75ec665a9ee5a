/*
 * On a locale change, this re-creates the existing events_id notification channel so that its name
 * shows the promotions title in the new language. If that channel does not exist yet, nothing is
 * created.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.R

class GmpLocaleChangeReceiver : BroadcastReceiver() {

    override fun onReceive( context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.notificationChannels.find { it.id == "events_id" }
            // Creating a channel under an id that already exists updates its name, and the null
            // check keeps this from adding a channel the app never set up.
            channel?.also {
                val channelName = context.getString(R.string.promotions_title)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel("events_id", channelName, importance)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}

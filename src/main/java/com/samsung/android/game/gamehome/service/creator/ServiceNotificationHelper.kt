/*
 * Creates a single quiet notification channel and uses it to put services into the foreground.
 * showForegroundNotification first ensures the channel through createNotificationChannel, which a
 * process-wide flag limits to one successful run. It then builds a silent notification and calls
 * startForeground with an id taken from the ServiceNotiID ordinal.
 */
package com.samsung.android.game.gamehome.service.creator

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.util.NotificationChannelHelper
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

object ServiceNotificationHelper {
    /**
     * Shared by all callers in the process and set only after the channel is created, so a missing
     * NotificationManager leaves it false and the next call retries.
     */
    private var channelCreated: Boolean = false

    fun createNotificationChannel(context: Context) {
        if (channelCreated) return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) {
            AppLogger2.error("NotificationManager is null")
            return
        }

        // The channel id comes from the IMPORTANCE_LOW naming helper even though the channel is
        // created at IMPORTANCE_MIN below. showForegroundNotification builds its notification with
        // the same id, so both calls must pass the same argument.
        val channelName = NotificationChannelHelper.getChannelName(NotificationManager.IMPORTANCE_LOW)
        val channelNameString =
            NotificationChannelHelper.getChannelNameString(context, NotificationManager.IMPORTANCE_LOW)
        // Turns off lights, vibration and the badge, and hides the channel's notifications on the
        // lock screen.
        val channel = NotificationChannel(channelName, channelNameString, NotificationManager.IMPORTANCE_MIN).apply {
            enableLights(false)
            enableVibration(false)
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_SECRET
        }

        // The older channel id is deleted only after the new channel exists.
        notificationManager.createNotificationChannel(channel)

        // Remove the old channel
        notificationManager.deleteNotificationChannel("com.samsung.android.game.gamehome.notificationchannel.low")

        channelCreated = true
    }

    fun showForegroundNotification(
        service: Service,
        id: ServiceNotiID?,
        foregroundServiceType: Int,
        content: String = ""
    ) {
        // A null or INVALID id returns before any channel or notification work, so the service is
        // not put in the foreground.
        if (id == null || id == ServiceNotiID.INVALID) {
            AppLogger2.error("Service ID : ${id?.name} is invalid")
            return
        }

        createNotificationChannel(service)

        val channelName = NotificationChannelHelper.getChannelName(NotificationManager.IMPORTANCE_LOW)
        // Uses the same channel id created above, and the default empty content gives a
        // notification with no body text.
        val builder = Notification.Builder(service, channelName)
            .setSmallIcon(R.drawable.ic_notification_gaminghub)
            .setColor(service.getColor(R.color.basic_primary))
            .setShowWhen(true)
            .setAutoCancel(true)
            .setContentText(content)

        val notification = builder.build()

        if (SamsungPlatformUtils.isAndroid14OrLater()) {
            // The notification id is the enum ordinal, so reordering ServiceNotiID changes the
            // ids. The service type argument is passed only on Android 14 or later.
            service.startForeground(id.ordinal, notification, foregroundServiceType)
        } else {
            service.startForeground(id.ordinal, notification)
        }
        AppLogger2.info("Target service : $id")
    }
}

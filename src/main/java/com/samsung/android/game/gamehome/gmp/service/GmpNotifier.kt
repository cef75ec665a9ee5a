/*
 * Posts, recognizes and removes push-message notifications on one high-importance channel.
 * showNotification creates the channel if it is absent. It skips a message whose id-derived
 * notification id is already active, then posts a notification whose tap and dismiss actions are
 * broadcasts to SmpEventReceiver carrying the message id, plus a URL for taps. parseAction turns
 * such a broadcast back into a ViewAction or DeleteAction. cancelNotification removes a
 * notification through the same id hash.
 */
package com.samsung.android.game.gamehome.gmp.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.gmp.GmpDrawables
import com.samsung.android.game.gamehome.gmp.StringResources
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiver
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.random.Random

object GmpNotifier {
    /**
     * Every channel lookup, channel creation and notification builder here uses this id, so they
     * all refer to one channel.
     */
    private const val CHANNEL_ID = "events_id"

    interface NotificationAction

    class DeleteAction(
        val id: String,
    ) : NotificationAction

    class ViewAction(
        val id: String,
        val url: String,
    ) : NotificationAction {
        /**
         * NEW_TASK lets the view activity start from a non-activity context, and
         * INCLUDE_STOPPED_PACKAGES lets the intent reach apps in the stopped state.
         */
        fun createViewIntent(): Intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_INCLUDE_STOPPED_PACKAGES,
                )
            }
    }

    /**
     * Returns false without the POST_NOTIFICATIONS grant. Otherwise it returns true unless the
     * user set the channel to IMPORTANCE_NONE. A missing channel gives null importance, which is
     * not IMPORTANCE_NONE, so it counts as postable.
     */
    fun canPostNotifications(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.notificationChannels.find { it.id == CHANNEL_ID }
        return channel?.importance != NotificationManager.IMPORTANCE_NONE
    }

    private fun hasChannel(manager: NotificationManager): Boolean = manager.notificationChannels.find { it.id == CHANNEL_ID } != null

    /**
     * The name is read from resources at call time, so the channel name follows the current
     * locale.
     */
    private fun createChannel(
        manager: NotificationManager,
        context: Context,
    ) {
        val name = context.getString(StringResources.promotions_title)
        val channel =
            NotificationChannel(
                CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_HIGH,
            )
        manager.createNotificationChannel(channel)
    }

    private fun createOpenIntent(
        context: Context,
        id: String,
        url: String?,
    ): PendingIntent? {
        AppLogger2.debug(id)
        // A random request code keeps each PendingIntent separate. With a fixed code, intents with
        // the same action and component would match, and FLAG_UPDATE_CURRENT would overwrite an
        // earlier notification's extras.
        val requestCode = Random.nextInt()
        return Intent(context, SmpEventReceiver::class.java)
            .apply {
                // These extra keys and action strings must match the ones parseAction reads.
                putExtra("gmp_notification_id", id)
                putExtra("gmp_notification_url", url)
                action = "gmp_click_notification"
            }.run { PendingIntent.getBroadcast(context, requestCode, this, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
    }

    private fun createDismissIntent(
        context: Context,
        id: String,
    ): PendingIntent {
        AppLogger2.debug(id)
        val requestCode = Random.nextInt()
        return Intent(context, SmpEventReceiver::class.java)
            .apply {
                putExtra("gmp_notification_id", id)
                action = "gmp_delete_notification"
            }.run { PendingIntent.getBroadcast(context, requestCode, this, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
    }

    /**
     * Shows a big picture when a bitmap is given, otherwise the description as expandable text.
     * The tap broadcast carries iconUrl as the URL to open.
     */
    private fun buildNotification(
        context: Context,
        data: GmpMessageContent,
        bitmap: Bitmap?,
    ) = NotificationCompat
        .Builder(context, CHANNEL_ID)
        .setSmallIcon(GmpDrawables.ic_gmp_notification_gaminghub)
        .setContentTitle(data.title)
        .setContentText(data.description)
        .setWhen(System.currentTimeMillis())
        .setAutoCancel(true)
        .setStyle(
            if (bitmap != null) {
                NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            } else {
                NotificationCompat.BigTextStyle().bigText(data.description)
            },
        ).setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(createOpenIntent(context, data.id, data.iconUrl))
        .setDeleteIntent(createDismissIntent(context, data.id))
        .build()

    /**
     * The same message id always gives the same notification id, which lets showNotification find
     * duplicates and cancelNotification find its target.
     */
    private fun toNotificationId(id: String): Int = id.hashCode()

    /**
     * Returns null when the id extra is missing, when a click broadcast has no URL, or for any
     * other action.
     */
    fun parseAction(intent: Intent): NotificationAction? {
        val id = intent.getStringExtra("gmp_notification_id") ?: return null
        AppLogger2.debug(id)
        return when (intent.action) {
            "gmp_click_notification" -> {
                val url = intent.getStringExtra("gmp_notification_url") ?: return null
                ViewAction(id, url)
            }

            "gmp_delete_notification" -> DeleteAction(id)
            else -> null
        }
    }

    fun showNotification(
        context: Context,
        data: GmpMessageContent,
        bitmap: Bitmap?,
    ): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!hasChannel(notificationManager)) {
            createChannel(notificationManager, context)
        }
        val notificationId = toNotificationId(data.id)
        // Only notifications still on screen are checked, so a message whose notification was
        // dismissed can be posted again.
        notificationManager.activeNotifications.find { it.id == notificationId }?.let {
            AppLogger2.info("already showing notification")
            return false
        }
        val notification: Notification = buildNotification(context, data, bitmap) ?: return false
        notificationManager.notify(notificationId, notification)
        return true
    }

    // Creating an already existing channel again updates its name
    fun refreshChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Does nothing if the channel was never created, so it is first made only when a
        // notification is shown.
        if (hasChannel(notificationManager)) {
            createChannel(notificationManager, context)
        }
    }

    fun cancelNotification(
        context: Context,
        id: String,
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(toNotificationId(id))
    }
}

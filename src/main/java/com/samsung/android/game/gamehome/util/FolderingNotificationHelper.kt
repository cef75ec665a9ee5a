/*
 * Posts a single high-priority heads-up notification inviting the user to try the launcher, then
 * records that it was shown for analytics. The constructor registers the notification channel
 * before any use. showNotification skips when a notification with the same id is still active or
 * when the repository's condition check fails. Every tap, dismissal and action button is sent as a
 * broadcast to the receiver class the caller passes, told apart only by the intent action.
 */
package com.samsung.android.game.gamehome.util

import app.analytics.events.SystemNotificationEvents
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.ext.checkNeverRunUserHunDefaultConditionEnabled
import logging.Logger
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil as NotificationChannels
import app.flow.switching.SettingsRepositoryOps

class FolderingNotificationHelper(
    private val context: Context,
    private val gameDataQuery: GetUserSegmentDataUseCase,
    private val bigData: BigDataLogger,
    private val settingRepository: SettingsRepositoryOps,
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private lateinit var channelId: String

    /**
     * Registering an existing channel id again creates no duplicate; Android only updates its
     * name.
     */
    init {
        channelId = NotificationChannels.getChannelId(3)
        val channelName = NotificationChannels.getChannelName(context, 3)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH,
        )
        notificationManager.createNotificationChannel(channel)
    }

    private fun createPendingIntent(
        receiverClass: Class<out BroadcastReceiver?>?,
        action: String?,
    ): PendingIntent {
        val intent = Intent(context, receiverClass)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .setAction(action)
            .putExtra("extra_shown_time", System.currentTimeMillis())
        // All three intents share request code 3001 and the same receiver but differ in action, so
        // Android keeps them as separate PendingIntents; FLAG_UPDATE_CURRENT replaces the extras,
        // so each carries the latest shown time.
        return PendingIntent.getBroadcast(
            context,
            3001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private suspend fun sendBigData() {
        val eventBuilder = bigData.newEventBuilder(SystemNotificationEvents.systemNotiShown)
        eventBuilder.putParam("HUN", "Type")
        eventBuilder.putParam("Foldering", "Objective")
        eventBuilder.putParam(1, "MsgID")
        eventBuilder.putUserSegment(gameDataQuery.getSegmentData())
        eventBuilder.send()
    }

    suspend fun showNotification(receiverClass: Class<out BroadcastReceiver?>) {
        val activeNotification = notificationManager.activeNotifications
        // Id 3000 matches the one passed to notify below, so this detects this helper's own
        // notification still on screen.
        var isAlreadyShowing = false
        activeNotification.forEach {
            if (it.id == 3000) {
                isAlreadyShowing = true
                return@forEach
            }
        }
        if (isAlreadyShowing) {
            Logger.debug("already showing notification")
            return
        }

        if (!settingRepository.checkNeverRunUserHunDefaultConditionEnabled()) {
            Logger.debug("block by default noti enabled condition")
            return
        }

        val title = context.getString(R.string.foldering_try_run_game_launcher_notification_title)
        val description =
            context.getString(R.string.foldering_try_run_game_launcher_notification_description)

        // setPriority and setDefaults only matter on Android versions before notification
        // channels; on newer ones the high-importance channel governs the heads-up display.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_gaminghub)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setContentIntent(createPendingIntent(receiverClass, "BODY"))
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))

        val deleteIntent =
            createPendingIntent(receiverClass, "DISMISS")
        // The delete intent fires when the user swipes the notification away or clears it,
        // reporting the DISMISS action.
        builder.setDeleteIntent(deleteIntent)

        val tryitout = context.getString(R.string.oobe_never_run_user_hun_btn_try_it_out)
        val tryItOutAction =
            NotificationCompat.Action(
                0,
                tryitout,
                createPendingIntent(receiverClass, "TRY_IT_OUT"),
            )
        builder.addAction(tryItOutAction)
        val folderingNotification: Notification = builder.build()
        // Posting happens before the analytics call, so a failure in the segment lookup or in
        // sending still leaves the notification shown.
        notificationManager.notify(3000, folderingNotification)
        sendBigData()
    }
}

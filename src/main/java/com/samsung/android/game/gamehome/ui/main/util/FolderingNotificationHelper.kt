/*
 * Posts one heads-up notification that invites the user to try the game launcher, then logs that
 * it was shown. showNotification stops early if a notification with the same id is still active or
 * if the setting provider's condition is not met. Otherwise it builds and posts the notification
 * and sends one analytics event. A tap, a dismissal or the button press each send a broadcast to
 * FolderingNotificationActionReceiver with an action string and a creation timestamp. The
 * companion functions let that receiver tell the actions apart and read the timestamp back.
 */
package com.samsung.android.game.gamehome.ui.main.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData
import com.samsung.android.game.gamehome.domain.interactor.GetUserSegmentDataTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiver
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.checkNeverRunUserHunDefaultConditionEnabled
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FolderingNotificationHelper : KoinComponent {
    private val context: Context by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Assigned only inside the overOreo branch of init, and read by the builder for each
     * notification.
     */
    private lateinit var channelId: String

    init {
        if (PlatformUtil.overOreo()) {
            // Index 3 is passed to both lookups, so the channel's id and its name refer to the
            // same entry.
            channelId = ServiceChannelUtil.getChannelId(3)
            val channelName = ServiceChannelUtil.getChannelName(context, 3)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    fun showNotification() {
        // If id 3000 is still shown, the call returns before notifying or logging, so repeated
        // calls neither re-alert the user nor count the event twice.
        if (checkExistNotification(NOTIFICATION_ID)) {
            GLog.d("already showing notification")
            return
        }

        if (settingProvider.checkNeverRunUserHunDefaultConditionEnabled().not()) {
            GLog.d("block by default noti enabled condition")
            return
        }

        val title = context.getString(R.string.foldering_try_run_game_launcher_notification_title)
        val desc =
            context.getString(R.string.foldering_try_run_game_launcher_notification_description)
        val notification =
            createHeadsUpNotification(
                title = title,
                description = desc
            )

        notificationManager.notify(
            NOTIFICATION_ID,
            notification
        )

        // Runs only after notify, so calls that returned early log nothing.
        sendBigData()
    }

    private fun checkExistNotification(id: Int): Boolean {
        // Matches by id alone and ignores tags, against the notifications this app currently has
        // posted.
        return notificationManager.activeNotifications.any { it.id == id }
    }

    private fun createHeadsUpNotification(
        title: String,
        description: String
    ): Notification {
        // On Oreo and later the channel's IMPORTANCE_HIGH decides the heads-up display, and
        // priority and defaults only apply below that; auto-cancel removes the notification on
        // tap.
        return NotificationCompat.Builder(context, channelId)
            .setColor(context.getColor(R.color.basic_primary_dark))
            .setSmallIcon(R.drawable.ic_notification_gamelauncher)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setContentIntent(getActionPendingIntent(ACTION_BODY))
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setDeleteIntent(getActionPendingIntent(ACTION_DISMISS))
            .addAction(
                NONE_DRAWABLE_RESOURCE_ID,
                context.getString(R.string.oobe_never_run_user_hun_btn_try_it_out),
                getActionPendingIntent(ACTION_TRY_IT_OUT)
            )
            .build()
    }

    /**
     * All three actions share REQUEST_ID 3001 but have different Intent actions, so each gets its
     * own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras, so the shown time is refreshed
     * each time the notification is built.
     */
    private fun getActionPendingIntent(action: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            REQUEST_ID,
            getIntent(action),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

    /**
     * The timestamp is taken when the PendingIntent is built, which is when the notification is
     * created.
     */
    private fun getIntent(action: String): Intent {
        return Intent(context, FolderingNotificationActionReceiver::class.java)
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .setAction(action)
            .putExtra(EXTRA_SHOWN_TIME, System.currentTimeMillis())
    }

    private fun sendBigData() {
        val bigDataBuilder =
            BigData.with(LogData.SystemNotifications.SystemNotiShown)
                .put("Type", "HUN")
                .put("Objective", "Foldering")
                .put("MsgID", 1)

        val result: LiveData<Resource<UserSegmentData>?> =
            GetUserSegmentDataTask(Unit).asLiveData()

        // On null or error the event is logged without a segment. On success the segment is added
        // when data is present. A resource that is neither error nor success logs nothing in this
        // callback.
        result.observeResultOnce(Observer { resource ->
            if (resource == null || resource.isError) {
                bigDataBuilder.logEvent()
            } else if (resource.isSuccess) {
                resource.data?.let { userSegmentData ->
                    bigDataBuilder.putUserSegment(userSegmentData).logEvent()
                } ?: bigDataBuilder.logEvent()
            }
        })
    }

    companion object {
        const val NOTIFICATION_ID = 3000
        private const val REQUEST_ID = 3001

        private const val ACTION_DISMISS = "DISMISS"
        private const val ACTION_BODY = "BODY"
        private const val ACTION_TRY_IT_OUT = "TRY_IT_OUT"

        private const val EXTRA_SHOWN_TIME = "extra_shown_time"

        /**
         * getShownTime returns -1 when the intent lacks the extra and -2 when the intent itself is
         * null.
         */
        private const val LOG_INTENT_DEFAULT_LONG_VALUE = -1L
        private const val LOG_INTENT_NULL_LONG_VALUE = -2L
        /**
         * Resource id 0 gives the action button no icon.
         */
        private const val NONE_DRAWABLE_RESOURCE_ID = 0

        /**
         * Exact, case-sensitive matches against the action strings set in getIntent.
         */
        fun isActionDismiss(action: String) = action == ACTION_DISMISS
        fun isActionBody(action: String) = action == ACTION_BODY
        fun isActionTryItOut(action: String) = action == ACTION_TRY_IT_OUT

        fun getShownTime(intent: Intent?): Long =
            intent?.getLongExtra(EXTRA_SHOWN_TIME, LOG_INTENT_DEFAULT_LONG_VALUE)
                ?: LOG_INTENT_NULL_LONG_VALUE
    }
}

/*
 * Posts a heads-up notification to a user who has never run the launcher, stepping through up to
 * three messages over successive calls. showNotification returns early if the notification is
 * already active or if the conditions from GameLauncherSettingProvider say no. Otherwise it reads
 * the stored step, builds a title and text for it, posts the notification, saves a timestamp and
 * moves the stored step forward. Taps, dismissals and the button press each send a broadcast to
 * OobeNeverRunNotificationActionReceiver carrying the step and the time it was posted, which
 * getStep and getShownTime read back. After posting, a shown event is logged, with a user segment
 * attached when the segment lookup returns data.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetUserSegmentDataTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.checkNeverRunUserHunDefaultConditionEnabled
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * channelType is passed to ServiceChannelUtil to pick both the channel id and the channel name.
 */
class OobeNeverRunNotificationHelper(
    private val context: Context,
    channelType: Int = 3
) : KoinComponent {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Assigned only in init, and only when overOreo is true.
     */
    private lateinit var channelId: String
    private val settingProvider: GameLauncherSettingProvider by inject()

    init {
        // Notification channels exist only from Oreo on. The channel is created with high
        // importance so posts can show as heads-up.
        if (PlatformUtil.overOreo()) {
            channelId = ServiceChannelUtil.getChannelId(channelType)
            val name = ServiceChannelUtil.getChannelName(context, channelType)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    @JvmOverloads
    fun showNotification(forceShow: Boolean = false) {
        // This check runs before anything else, so while the notification is still visible a new
        // call neither replaces it nor advances the step.
        if (checkExistNotification(NOTIFICATION_ID)) {
            GLog.i("already showing notification")
            return
        }

        // forceShow skips the settings conditions but not the check for an active notification
        // above.
        if (!forceShow && !needToShow()) return

        // The stored value is the step to show now. For example, a stored 1 shows the first title
        // and then saves 2.
        val nextStep = settingProvider.neverRunGameLauncherHeadUpNotificationStep
        GLog.i("never run user hun show notification $nextStep")

        // Any step outside 1 to 3 maps to no resource, so the title and text become empty strings.
        val title = getHunTitle(nextStep)
        val description = getHunDescription(context, nextStep)

        val notification = createHeadsUpNotification(title, description, nextStep)
        notificationManager.notify(NOTIFICATION_ID, notification)

        // The timestamp and the next step are written only after notify has been called.
        settingProvider.setNeverRunGameLauncherHeadUpNotificationTimeStamp()
        settingProvider.neverRunGameLauncherHeadUpNotificationStep = nextStep + 1

        sendBigData(nextStep)
    }

    private fun checkExistNotification(notificationId: Int): Boolean {
        // activeNotifications holds only the notifications this app has posted.
        for (statusBarNotification in notificationManager.activeNotifications) {
            if (statusBarNotification.id == notificationId) {
                return true
            }
        }
        return false
    }

    private fun needToShow(): Boolean {
        val activated = settingProvider.checkNeverRunUserHunDefaultConditionEnabled()
        val shouldShow = settingProvider.needNeverRunGameLauncherHeadUpNotification()
        GLog.i("$activated $shouldShow")
        return activated && shouldShow
    }

    /**
     * The three pending intents differ only in their action: tapping the body, dismissing the
     * notification, and pressing the try-it-out button. Auto-cancel removes the notification when
     * its body is tapped.
     */
    private fun createHeadsUpNotification(contentTitle: String, contentText: String, step: Int): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setColor(context.getColor(R.color.basic_primary_dark))
            .setSmallIcon(R.drawable.ic_notification_gamelauncher)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setContentIntent(getActionPendingIntent(ACTION_BODY, step))
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setDeleteIntent(getActionPendingIntent(ACTION_DISMISS, step))
            .addAction(
                NONE_DRAWABLE_RESOURCE_ID, context.getString(R.string.oobe_never_run_user_hun_btn_try_it_out),
                getActionPendingIntent(ACTION_TRY_IT_OUT, step)
            )
            .build()

        return builder
    }

    private fun getActionPendingIntent(action: String, step: Int): PendingIntent {
        val intent = getIntent(action, step)
        return getBroadcastPendingIntent(intent)
    }

    private fun getBroadcastPendingIntent(intent: Intent): PendingIntent {
        // All three intents share REQUEST_ID, but PendingIntent matching compares the intent
        // action, so each one stays distinct. FLAG_UPDATE_CURRENT overwrites the extras of an
        // existing match with the current step and time.
        return PendingIntent.getBroadcast(context, REQUEST_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getIntent(action: String, step: Int): Intent {
        val intent = Intent(context, OobeNeverRunNotificationActionReceiver::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = action
        intent.putExtra(EXTRA_STEP, step)
        // The time is taken when the intent is built, which is when the notification is posted.
        // getShownTime reads it back.
        intent.putExtra(EXTRA_SHOWN_TIME, System.currentTimeMillis())
        return intent
    }

    private fun getHunTitle(step: Int): String {
        val hunTitleRes = getHunTitleRes(step)
        return hunTitleRes?.let { context.getString(it) } ?: ""
    }

    private fun getHunDescription(context: Context, step: Int): String {
        val descRes = getHunDescriptionRes(context, step)
        return descRes?.let { context.getString(it) } ?: ""
    }

    @StringRes
    private fun getHunTitleRes(step: Int): Int? = when (step) {
        FIRST_STEP -> R.string.oobe_never_run_user_hun_first_title
        SECOND_STEP -> R.string.oobe_never_run_user_hun_second_title
        THIRD_STEP -> R.string.oobe_never_run_user_hun_third_title
        else -> null
    }

    @StringRes
    private fun getHunDescriptionRes(context: Context, step: Int): Int? = when (step) {
        FIRST_STEP -> R.string.oobe_never_run_user_hun_first_description
        SECOND_STEP -> {
            // Only the second step has separate text for tablets and phones.
            if (DeviceUtil.isTablet(context)) {
                R.string.oobe_never_run_user_hun_second_description_tablet
            } else {
                R.string.oobe_never_run_user_hun_second_description_phone
            }
        }
        THIRD_STEP -> R.string.oobe_never_run_user_hun_third_description
        else -> null
    }

    /**
     * The step shown is logged as MsgID.
     */
    private fun sendBigData(step: Int) {
        val bgLogBuilder = BigData.with(LogData.SystemNotifications.SystemNotiShown)
            .put("Type", "HUN")
            .put("Objective", "Oobe")
            .put("MsgID", step)

        val userCategory = GetUserSegmentDataTask(Unit).asLiveData()
        // A null result or an error logs the event without a segment. A success logs it with the
        // segment when data is present and without one when it is not. Any other state logs
        // nothing.
        userCategory.observeResultOnce { data ->
            if (data == null) {
                bgLogBuilder.logEvent()
                return@observeResultOnce
            }
            if (data.isError) {
                bgLogBuilder.logEvent()
                return@observeResultOnce
            }
            if (data.isSuccess) {
                data.data?.let {
                    bgLogBuilder.putUserSegment(it).logEvent()
                } ?: bgLogBuilder.logEvent()
            }
        }
    }

    companion object {
        const val REQUEST_ID = 4739
        const val NOTIFICATION_ID = 9916924
        const val NONE_DRAWABLE_RESOURCE_ID = 0

        const val FIRST_STEP = 1
        const val SECOND_STEP = 2
        const val THIRD_STEP = 3

        const val ACTION_BODY = "BODY"
        const val ACTION_DISMISS = "DISMISS"
        const val ACTION_TRY_IT_OUT = "TRY_IT_OUT"

        private const val EXTRA_STEP = "extra_step"
        private const val EXTRA_SHOWN_TIME = "extra_shown_time"
        /**
         * These are sentinel values: -1 means the intent lacks the extra, and -2 means the intent
         * itself was null.
         */
        private const val LOG_INTENT_NULL_VALUE = -2
        private const val LOG_INTENT_DEFAULT_VALUE = -1
        private const val LOG_INTENT_NULL_LONG_VALUE = -2L
        private const val LOG_INTENT_DEFAULT_LONG_VALUE = -1L

        /**
         * For example, a broadcast built for step 2 returns 2, an intent without the extra returns
         * -1, and a null intent returns -2.
         */
        fun getStep(intent: Intent?): Int {
            return intent?.getIntExtra(EXTRA_STEP, LOG_INTENT_DEFAULT_VALUE)
                ?: LOG_INTENT_NULL_VALUE
        }

        fun getShownTime(intent: Intent?): Long {
            return intent?.getLongExtra(EXTRA_SHOWN_TIME, LOG_INTENT_DEFAULT_LONG_VALUE)
                ?: LOG_INTENT_NULL_LONG_VALUE
        }
    }
}

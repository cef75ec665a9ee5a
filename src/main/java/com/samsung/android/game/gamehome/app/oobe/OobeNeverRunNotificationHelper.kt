/*
 * Posts the never-run onboarding heads-up notification, choosing its title and text by a stored
 * step, and logs each showing. showNotification registers the channel, then stops if the
 * notification is already up or if needToShow says no. Otherwise it reads the stored step, builds
 * the texts for it, and wires body, swipe and button to broadcasts for
 * OobeNeverRunNotificationActionReceiver via createActionPendingIntent. After posting it stores
 * the time and the next step in the preference source, then reports the shown event through
 * sendBigData. The settings repository must be a GameLauncherSettingRepositoryImpl, since the step
 * and time are read and written through that cast.
 */
package com.samsung.android.game.gamehome.app.oobe

import app.analytics.events.SystemNotificationEvents
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.ext.checkNeverRunUserHunDefaultConditionEnabled
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import app.logging.Forest
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil
import app.flow.switching.SettingsRepositoryOps

class OobeNeverRunNotificationHelper(
    private val context: Context,
    private val userSegmentDataUseCase: GetUserSegmentDataUseCase,
    private val bigData: BigDataLogger,
    private val settingRepository: SettingsRepositoryOps,
) {
    /**
     * Assigned at the start of every showNotification call and read later in that same call by the
     * builder.
     */
    private lateinit var channelId: String
    private val notificationManager =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * True only when both the user-level never-run default condition and the launcher's own
     * never-run HUN flag hold.
     */
    suspend fun needToShow(): Boolean {
        val userHunEnable =
            settingRepository.checkNeverRunUserHunDefaultConditionEnabled()
        val gameLauncherNeverRunHun =
            settingRepository.needNeverRunGameLauncherHeadUpNotification()
        Forest.info("$userHunEnable $gameLauncherNeverRunHun")
        return (userHunEnable && gameLauncherNeverRunHun)
    }

    private suspend fun sendBigData(msgId: Int) {
        val bigDataEventBuilder =
            bigData.newEventBuilder(SystemNotificationEvents.systemNotiShown)
        bigDataEventBuilder.putParam("HUN", "Type")
        bigDataEventBuilder.putParam(EXTRA_OOBE, "Objective")
        bigDataEventBuilder.putParam(msgId, "MsgID")
        // Unlike the receiver's logs, this event is flagged immediate and sent inline in the
        // caller's coroutine; a failed segment lookup only drops the segment.
        bigDataEventBuilder.immediate = true
        runCatching {
            userSegmentDataUseCase.getSegmentData()
        }.onSuccess { userSegmentData ->
            bigDataEventBuilder.putUserSegment(userSegmentData)
        }
        bigDataEventBuilder.send()
    }

    suspend fun showNotification(channelType: Int, forceToShow: Boolean) {
        Forest.info("showNotification")
        channelId = ServiceChannelUtil.getChannelId(channelType)
        val channelName = ServiceChannelUtil.getChannelName(context, channelType)
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        Forest.info("start channelId $channelId channelType $channelType")
        // An already visible notification ends the call before gating, so the step is not advanced
        // and nothing is logged.
        if (notificationManager.activeNotifications.any { it.id == NOTIFICATION_ID }) {
            Forest.info("already showing notification")
            return
        }
        // forceToShow bypasses the settings check but not the duplicate check above.
        if (!forceToShow && !needToShow()) {
            return
        }
        // The step defaults to 1 when nothing is stored yet, so the first showing uses the first
        // texts.
        val requiredStep =
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(1, PREF_NEVER_RUN_GAMELAUNCHER_HUN_SHOW_STEP).first()
        Forest.info("never run user hun show notification $requiredStep")
        // Steps outside 1 to 3 yield an empty title and text.
        val title = when (requiredStep) {
            1 -> context.getString(R.string.oobe_never_run_user_hun_first_title)
            2 -> context.getString(R.string.oobe_never_run_user_hun_second_title)
            3 -> context.getString(R.string.oobe_never_run_user_hun_third_title)
            else -> ""
        }
        val text = when (requiredStep) {
            1 -> context.getString(R.string.oobe_never_run_user_hun_first_description)
            // Step 2 picks the tablet wording when the device declares the tablet feature, and
            // otherwise the phone wording.
            2 -> if (context.packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true) {
                context.getString(R.string.oobe_never_run_user_hun_second_description_tablet)
            } else {
                context.getString(R.string.oobe_never_run_user_hun_second_description_phone)
            }
            3 -> context.getString(R.string.oobe_never_run_user_hun_third_description)
            else -> ""
        }
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.ic_notification_gaminghub)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        // Tapping the body sends BODY and swiping it away sends DISMISS; these action strings must
        // match the receiver's constants.
        builder.setContentIntent(createActionPendingIntent(requiredStep, BODY))
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        builder.setDeleteIntent(createActionPendingIntent(requiredStep, DISMISS))

        val tryItOut = context.getString(R.string.oobe_never_run_user_hun_btn_try_it_out)
        builder.addAction(
            NotificationCompat.Action(
                0,
                tryItOut,
                createActionPendingIntent(requiredStep, TRY_IT_OUT),
            )
        )
        val notification = builder.build()
        // The time and step are stored only after notify; e.g. showing step 1 stores 2, so the
        // next call uses the second texts.
        notificationManager.notify(NOTIFICATION_ID, notification)
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .putLong(PREF_NEVER_RUN_GAMELAUNCHER_HUN_TIME_STAMP, System.currentTimeMillis())
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putInt(
            PREF_NEVER_RUN_GAMELAUNCHER_HUN_SHOW_STEP,
            requiredStep + 1,
        )
        // MsgID in the shown event is the step just displayed, not the stored next one.
        sendBigData(requiredStep)
    }

    /**
     * All three intents share one request code but differ by action, so the system keeps separate
     * PendingIntents; FLAG_UPDATE_CURRENT refreshes their extras, including the shown time, on
     * each call.
     */
    private fun createActionPendingIntent(step: Int, action: String): PendingIntent {
        val intent = Intent(context, OobeNeverRunNotificationActionReceiver::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = action
        intent.putExtra(EXTRA_STEP, step)
        // The receiver subtracts this from the tap time to tell popup taps from status-bar taps.
        intent.putExtra(EXTRA_SHOWN_TIME, System.currentTimeMillis())
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(
            context,
            PENDING_INTENT_REQUEST_CODE,
            intent,
            flags
        )
    }

    companion object {
        private const val EXTRA_OOBE = "Oobe"
        private const val EXTRA_STEP = "extra_step"
        private const val EXTRA_SHOWN_TIME = "extra_shown_time"
        private const val BODY = "BODY"
        private const val TRY_IT_OUT = "TRY_IT_OUT"
        private const val DISMISS = "DISMISS"
        private const val PENDING_INTENT_REQUEST_CODE = 4739
        /**
         * Must equal the receiver's NOTIFICATION_ID so that its cancel removes this notification.
         */
        private const val NOTIFICATION_ID = 9916924
        private const val PREF_NEVER_RUN_GAMELAUNCHER_HUN_SHOW_STEP = "pref_key_never_run_gamelauncher_hun_step"
        private const val PREF_NEVER_RUN_GAMELAUNCHER_HUN_TIME_STAMP = "pref_key_never_run_gamelauncher_hun_time_stamp"
    }
}

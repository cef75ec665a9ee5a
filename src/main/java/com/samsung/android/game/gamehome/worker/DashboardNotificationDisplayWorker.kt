/*
 * Runs as a background WorkManager job that posts the dashboard play-time notification when the
 * play log notification switch is on and a stored condition asks for one. doWork checks the switch
 * and the current condition from SettingsRepositoryOps, then passes the condition to
 * showNotification. showNotification sets up the channel, the tap intent and the message, and
 * posts the notification. After posting, it stores the current time as lastNotificationDate in the
 * schedule JSON. Each step is also written to the repository's notification history through
 * logMessage.
 */
package com.samsung.android.game.gamehome.worker

import app.bigdata.logger.DashboardFlowLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil.getChannelId
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil.getChannelName
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType
import settings.dashboard.DashboardNotificationConditionData
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps

class DashboardNotificationDisplayWorker(
    context: Context, workerParams: WorkerParameters,
    val settingRepository: SettingsRepositoryOps, private val dashboardLogger: DashboardFlowLogger
) :
    CoroutineWorker(context, workerParams) {
    /**
     * Returns success when the switch is off, the type is NO_DATA or a notification is posted.
     * Returns failure when the condition is missing or an exception escapes. A null
     * NotificationManager still ends in success, because showNotification just returns.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            logMessage("DashboardNotificationDisplayWorker started")
            if (!settingRepository.isPlayLogNotificationSwitchOn()) {
                logMessage("Dashboard notification is disabled")
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.DISPLAY_NOTIFICATION_OFF)
                return@withContext Result.success()
            }
            // first() takes only the current stored condition and stops collecting, so the worker
            // does not wait for later updates.
            val conditionData = settingRepository.getDashboardNotificationCondition().first()
            if (conditionData == null) {
                logMessage("Dashboard notification condition data is null")
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.CONDITION_NULL)
                return@withContext Result.failure()

            }

            // NO_DATA has a message string further down, but here it ends the run early without
            // posting.
            if (conditionData.nextNotificationType == DashboardNotificationType.NO_DATA) {
                logMessage("Dashboard notification skipped for NO_DATA")
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_SKIPPED_NO_DATA)
                return@withContext Result.success()
            }

            showNotification(conditionData)
            logMessage("DashboardNotificationDisplayWorker displayed successfully")
            return@withContext Result.success()

        } catch (e: Exception) {
            logMessage("DashboardNotificationDisplayWorker failed $e")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_FAILED)
            return@withContext Result.failure()
        }
    }

    /**
     * Each message goes to the debug log and to the persisted history, so every log line is also a
     * repository call.
     */
    private suspend fun logMessage(message: String) {
        AppLog.debug(message)
        settingRepository.appendDashboardNotificationHistory(
            message
        )
    }

    private suspend fun saveNotificationDateTime() {
        // With no stored schedule, a new one with all four fields null is used, so only
        // lastNotificationDate is set before it is written back as JSON.
        val scheduleData =
            settingRepository.observeNextDashboardNotiSchedule().first()
                ?: DashboardScheduleData(null, null, null, null)
        scheduleData.lastNotificationDate = Calendar.getInstance().time
        settingRepository.putDashboardNotiSchedule(settingRepository.toJson(scheduleData))
    }

    private suspend fun showNotification(conditionData: DashboardNotificationConditionData) {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager == null) {
            logMessage("failed to get notification manager")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_MANAGER_NULL)
            return
        }

        val notificationChannelId = getChannelId(2)
        val notificationChannelName =
            getChannelName(applicationContext, 2)
        // The channel must exist before notify can use its id; recreating an existing channel with
        // the same id does not reset the user's settings for it.
        val defaultChannel = NotificationChannel(
            notificationChannelId,
            notificationChannelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(defaultChannel)
        val intent = Intent(applicationContext, ProfileActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("com.samsung.android.game.gamehome.extra.FROM_DASHBOARD_PLAY_NOTIFICATION", true)
        }

        // FLAG_IMMUTABLE keeps the extras fixed, and FLAG_ONE_SHOT lets the intent be sent only
        // once.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        // This when is used as a value with no else branch, so a new DashboardNotificationType
        // value needs a case here.
        val message = when (conditionData.nextNotificationType) {
            DashboardNotificationType.NO_DATA -> applicationContext.getString(R.string.dashboard_notification_no_data)
            DashboardNotificationType.INCREASE -> applicationContext.getString(R.string.dashboard_notification_playtime_up)
            DashboardNotificationType.DECREASE -> applicationContext.getString(R.string.dashboard_notification_playtime_down)
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setSmallIcon(R.drawable.ic_notification_gaminghub)
            .setContentTitle(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notification = notificationBuilder.build()
        // Because the id is fixed, a new post replaces an earlier one that is still shown instead
        // of adding a second.
        notificationManager.notify(396701, notification)
        // This runs only after notify returns, so the saved date marks a notification that was
        // actually posted.
        saveNotificationDateTime()
        dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_SHOWN)
        AppLog.debug("Notification shown: $message")
    }
}

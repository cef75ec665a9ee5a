/*
 * Turns dashboard alarm broadcasts into WorkManager jobs. Either of the two known actions logs a
 * flow-status event and enqueues a one-time worker as unique work: one fetches server data, the
 * other shows the dashboard notification. Every broadcast, including unknown actions, is first
 * appended to the dashboard notification history on a background coroutine. The lateinit fields
 * are read only after super.onReceive returns. The "replace_schedule" extra decides whether a
 * pending job of the same name is replaced or kept.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.worker.DashboardFetchServerDataWorker
import com.samsung.android.game.gamehome.worker.DashboardNotificationDisplayWorker
import app.bigdata.logger.DashboardFlowLogger
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardWorkAlarmReceiver : DashboardWorkAlarmReceiverBase() {
    lateinit var settingRepository: SettingsRepositoryOps
    lateinit var dashboardLogger: DashboardFlowLogger

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val logMessage = "DashboardAlarmReceiver onReceive: ${intent.action}"
        Forest.info(logMessage)
        // A new scope is created for each broadcast and not awaited, so the history append may
        // finish after onReceive returns and after the work is enqueued.
        CoroutineScope(Dispatchers.IO).launch {
            (settingRepository as GameLauncherSettingRepositoryImpl).appendDashboardNotificationHistory(
                logMessage
            )
        }

        val action: String? = intent.action
        // A missing extra reads as false, which selects KEEP below.
        val replaceSchedule =
            intent.getBooleanExtra("replace_schedule", false)

        when (action) {
            "com.samsung.android.game.gamehome.DASHBOARD_FETCH_SERVER_DATA" -> {
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.ALARM_FETCH_FIRED)
                Forest.info("Starting server call for notification data")
                val request =
                    OneTimeWorkRequest.Builder(DashboardFetchServerDataWorker::class.java)
                        .run {
                            // Expedited execution is requested; when the expedited quota is used
                            // up, the job runs as ordinary work instead of being rejected.
                            setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            addTag("TAG_FETCH_SERVER_DATA")
                            build()
                        }
                // The unique name matches the tag. With replace_schedule true, a pending fetch is
                // cancelled and this request takes its place; with false, this request is dropped
                // while a fetch of that name is still pending or running.
                WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                    "TAG_FETCH_SERVER_DATA",
                    if (replaceSchedule) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                    request
                )
            }

            "com.samsung.android.game.gamehome.DASHBOARD_SHOW_NOTIFICATION" -> {
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.ALARM_DISPLAY_FIRED)
                Forest.info("Starting notification display")
                val request =
                    OneTimeWorkRequest.Builder(DashboardNotificationDisplayWorker::class.java)
                        .run {
                            setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            addTag("TAG_SHOW_NOTIFICATION")
                            build()
                        }
                // This job uses its own unique name, so a display job never replaces or blocks a
                // fetch job, and the reverse holds too.
                WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                    "TAG_SHOW_NOTIFICATION",
                    if (replaceSchedule) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                    request
                )
            }

            else -> {
                // No work is enqueued here, but the action was already written to the history
                // above.
                Forest.warn("Unknown action: ${intent.action}")
            }
        }
    }
}

/*
 * Runs a background job that reads the last seven days of play statistics, decides whether play
 * time rose or fell against the value saved by the previous run, and stores the new value with
 * that verdict. Each step is written to the debug log and appended to a notification history kept
 * in settings. When play time is under 30, the verdict is NO_DATA, or any exception is thrown, the
 * job cancels the pending notification display and all work tagged for showing notifications.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType
import settings.dashboard.DashboardNotificationConditionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.bigdata.logger.DashboardFlowLogger
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps

/**
 * WorkManager's default factory only passes Context and WorkerParameters, so the four repository
 * and logger arguments must come from a custom WorkerFactory.
 */
class DashboardFetchServerDataWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val settingRepository: SettingsRepositoryOps,
    private val serviceRepository: GameLauncherServiceRepository,
    private val dashboardLogger: DashboardFlowLogger,
    private val dashboardWorker: DashboardWorkManager
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            logStep("DashboardFetchServerDataWorker started")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.FETCH_STARTED)

            // The dashboard summary of the last 7 days (GET .../dashboard/summary?period=DAY_7).
            val dashboardData: DashboardSummaryResponse = serviceRepository.fetchBanners("DAY_7")
            val lastPeriod = dashboardData.period
            // A missing stat or a non-numeric statData such as "abc" yields 0, which then fails
            // the 30 check below.
            val totalPlayTime = (dashboardData.userStatList.find {
                it.statType == "GAME_TOTAL_PLAYTIME"
            }?.statData)?.toLongOrNull() ?: 0L
            // Too little play time in this period to build a notification
            if (totalPlayTime < 30L) {
                logStep("DashboardFetchServerDataWorker failed with not enough playTime")
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.FETCH_FAILED_WITH_NOT_ENOUGH_PLAYTIME)
                dashboardWorker.cancelNotificationDisplay()
                cancelShowNotificationWork()
                return@withContext Result.failure()
            }
            // first() reads the stored condition once; null means no earlier run saved one.
            val lastPlayTime = settingRepository.getDashboardNotificationCondition().first()
            // Compare this period's total play time with the stored one
            val notificationType = when {
                lastPlayTime == null -> DashboardNotificationType.NO_DATA
                totalPlayTime < lastPlayTime.totalWeeklyPlayTime -> DashboardNotificationType.DECREASE
                totalPlayTime > lastPlayTime.totalWeeklyPlayTime -> DashboardNotificationType.INCREASE
                else -> DashboardNotificationType.NO_DATA
            }
            // Saved before the NO_DATA check so the next run always compares against this period,
            // including a first run that only sets a baseline.
            settingRepository.setDashboardNotificationCondition(
                DashboardNotificationConditionData(
                    period = lastPeriod,
                    totalWeeklyPlayTime = totalPlayTime,
                    nextNotificationType = notificationType
                )
            )

            if (notificationType == DashboardNotificationType.NO_DATA) {
                logStep("DashboardFetchServerDataWorker skipped notification display for NO_DATA")
                dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_SKIPPED_NO_DATA)
                dashboardWorker.cancelNotificationDisplay()
                cancelShowNotificationWork()
                return@withContext Result.success()
            }
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.FETCH_SUCCESS)
            logStep("DashboardFetchServerDataWorker finished")
            return@withContext Result.success()
        } catch (e: Exception) {
            // Any failure from the fetch or the settings calls lands here and returns failure
            // rather than retry.
            logStep("DashboardFetchServerDataWorker failed ${e}")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.FETCH_FAILED)
            dashboardWorker.cancelNotificationDisplay()
            cancelShowNotificationWork()
            return@withContext Result.failure()
        }
    }

    /**
     * Suspends because the history is appended through the settings repository.
     */
    private suspend fun logStep(message: String) {
        Forest.debug(message)
        settingRepository.appendDashboardNotificationHistory(message)
    }

    /**
     * Removes every queued or running job with this tag, whichever worker enqueued it.
     */
    private fun cancelShowNotificationWork() {
        WorkManager.getInstance(applicationContext)
            .cancelAllWorkByTag("TAG_SHOW_NOTIFICATION")
    }

}

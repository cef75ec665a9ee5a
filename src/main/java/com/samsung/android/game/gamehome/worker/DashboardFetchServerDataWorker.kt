package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import settings.dashboard.DashboardNotificationConditionData
import app.repository.fetch.RemoteQueryTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.logger.DashboardFlowLogger
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import app.flow.switching.SwitchedFlowCollector
import util.parseToLong

/**
 * Fetches the dashboard summary, compares its total play time with the stored value, stores the
 * new value and decides whether a notification goes ahead.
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
            dashboardLogger.logFlowStatus(DashboardFlowStatusEvent.FETCH_STARTED)

            // A repository of any other type throws ClassCastException here, and that ends in the
            // catch branch below.
            val serviceRepositoryImpl = serviceRepository as GameLauncherServiceRepositoryImpl
            val dashboardData = RemoteQueryTask(serviceRepositoryImpl.remoteService, "DAY_7", 1)
                .asFlow().successFlow().first() as DashboardSummaryResponse
            val lastPeriod = dashboardData.period
            val totalPlayTime = (dashboardData.userStatList.find {
                it.statType == "GAME_TOTAL_PLAYTIME"
            }?.statData).parseToLong()
            // Too little play time in this period to build a notification
            if (totalPlayTime < 30L) {
                logStep("DashboardFetchServerDataWorker failed with not enough playTime")
                dashboardLogger.logFlowStatus(DashboardFlowStatusEvent.FETCH_FAILED_WITH_NOT_ENOUGH_PLAYTIME)
                dashboardWorker.refresh()
                cancelShowNotificationWork()
                return@withContext Result.failure()
            }
            // A repository of any other type throws ClassCastException here, and that ends in the
            // catch branch below.
            val settingRepositoryImpl = settingRepository as GameLauncherSettingRepositoryImpl
            val conditionFlow = settingRepositoryImpl.preferenceStore
                .observeString("pref_key_dashboard_notification_condition", "")
            val lastPlayTime = SwitchedFlowCollector(conditionFlow, settingRepositoryImpl, 0).first()
                as DashboardNotificationConditionData?
            // Compare this period's total play time with the stored one
            val notificationType = when {
                lastPlayTime == null -> DashboardNotificationType.NO_DATA
                totalPlayTime < lastPlayTime.totalWeeklyPlayTime -> DashboardNotificationType.DECREASE
                totalPlayTime > lastPlayTime.totalWeeklyPlayTime -> DashboardNotificationType.INCREASE
                else -> DashboardNotificationType.NO_DATA
            }
            // Saved before the NO_DATA check, so every run that gets this far replaces the stored
            // total. The next run compares against this value.
            settingRepository.setDashboardNotificationCondition(
                DashboardNotificationConditionData(
                    period = lastPeriod,
                    totalWeeklyPlayTime = totalPlayTime,
                    notificationType = notificationType
                )
            )

            // NO_DATA returns success, but it still refreshes and cancels pending
            // show-notification work, as the failure paths do.
            if (notificationType == DashboardNotificationType.NO_DATA) {
                logStep("DashboardFetchServerDataWorker skipped notification display for NO_DATA")
                dashboardLogger.logFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_SKIPPED_NO_DATA)
                dashboardWorker.refresh()
                cancelShowNotificationWork()
                return@withContext Result.success()
            }
            dashboardLogger.logFlowStatus(DashboardFlowStatusEvent.FETCH_SUCCESS)
            logStep("DashboardFetchServerDataWorker finished")
            return@withContext Result.success()
        } catch (e: Exception) {
            logStep("DashboardFetchServerDataWorker failed ${e}")
            dashboardLogger.logFlowStatus(DashboardFlowStatusEvent.FETCH_FAILED)
            dashboardWorker.refresh()
            cancelShowNotificationWork()
            return@withContext Result.failure()
        }
    }

    /**
     * Each step goes to the debug log and is appended to the stored notification history, so
     * history grows by one entry per call.
     */
    private suspend fun logStep(message: String) {
        Forest.debug(message)
        settingRepository.appendDashboardNotificationHistory(message)
    }

    /**
     * Cancels all work under this tag, whoever enqueued it.
     */
    private fun cancelShowNotificationWork() {
        WorkManager.getInstance(applicationContext)
            .cancelAllWorkByTag("TAG_SHOW_NOTIFICATION")
    }

}

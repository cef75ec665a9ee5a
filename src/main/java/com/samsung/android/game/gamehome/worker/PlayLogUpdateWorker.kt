/*
 * Performs one background maintenance pass. If both marketing settings are 1, it waits for one GOS
 * event. It then uploads account play time, removes period items, sends total usage time, prunes
 * the bigData tracking maps, syncs the marketing agreement, waits for one "Timer" play-time upload
 * result and asks the dashboard work manager to reschedule if needed. Each flow is collected only
 * until its first value. Failures in the account upload and the marketing sync are swallowed,
 * while exceptions from the other steps propagate out of doWork.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context
import android.provider.Settings
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.app_domain.usecase.bigdata.SendTotalUsageTimeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask
import com.samsung.android.game.gamehome.app_domain.usecase.RemovePeriodItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SyncMarketingAgreementWithServerUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps

class PlayLogUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val settingRepository: SettingsRepositoryOps,
    private val bigData: BigData,
    private val subscribeGosEventTask: SubscribeGosEventTask,
    private val removePeriodItemUseCase: RemovePeriodItemUseCase,
    private val sendTotalUsageTimeUseCase: SendTotalUsageTimeUseCase,
    private val syncMarketingAgreementWithServerUseCase: SyncMarketingAgreementWithServerUseCase,
    private val uploadAccountPlayTimeTask: UploadAccountPlayTimeTask,
    private val uploadPlayTimeLogTask: UploadPlayTimeLogTask,
    private val dashboardWorkManager: DashboardWorkManager
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        AppLog.debug("PlayLogUpdateWorker start dowork")

        // The cast gives access to the repository's context for reading system settings. It
        // requires the injected repository to be a GameLauncherSettingRepositoryImpl.
        val repository = settingRepository as GameLauncherSettingRepositoryImpl
        // An absent setting reads as -1, so the GOS step runs only when both values are stored as
        // exactly 1.
        if (Settings.System.getInt(repository.context.contentResolver, "marketing_info_agree", -1) == 1 &&
            Settings.System.getInt(repository.context.contentResolver, "sa_marketing_receive_agree", -1) == 1
        ) {
            val gosEvents = subscribeGosEventTask(Unit)
            val gosCollector = firstValueCollector()
            // The collector aborts the flow early; aborts owned by other collectors are rethrown
            try {
                gosEvents.collect(gosCollector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(gosCollector)
            }
        }
        updatePlayLogAndRemoveUselessDbItems()

        // Each event's value is used as the key of its own tracking map.
        bigData.eventCache.events.forEach {
            val key = it.value
            val map = bigData.eventCache.loadTrackingMap(key)
            // Empty maps are skipped and not written back.
            if (map.isEmpty()) return@forEach

            // Keep only entries tracked within the last two hours
            val stored = map.filterValues {
                // With a two-hour window of 7,200,000 ms, an entry stamped one hour ago (3,600,000
                // ms) is kept, and one stamped three hours ago is dropped.
                System.currentTimeMillis() - it.toLong() < 2 * 3600000L
            }
            // The filtered map is saved even when no entry was removed.
            bigData.eventCache.saveTrackingMap(key, stored as MutableMap)
        }

        // Any failure of this call is discarded, so the remaining steps still run.
        syncMarketingAgreementWithServer()
        val playTimeLogs = uploadPlayTimeLogTask("Timer")
        val timerCollector = firstValueCollector()
        try {
            playTimeLogs.collect(timerCollector)
        } catch (e: AbortFlowException) {
            e.rethrowIfNotOwner(timerCollector)
        }

        // With forceReschedule set to false, the dashboard work manager decides whether
        // rescheduling is needed.
        dashboardWorkManager.rescheduleIfNeeded(forceReschedule = false)

        return Result.success()
    }

    private suspend fun syncMarketingAgreementWithServer() {
        // The result is dropped without logging, whether the call succeeds or fails.
        runCatching {
            syncMarketingAgreementWithServerUseCase()
        }
    }

    private suspend fun updatePlayLogAndRemoveUselessDbItems() {

        // Only the upload is guarded, and a failure is logged. removePeriodItems and execute still
        // run afterwards, and exceptions from them are not caught.
        runCatching {
            val accountPlayTime = uploadAccountPlayTimeTask(false)
            val collector = firstValueCollector()
            try {
                accountPlayTime.collect(collector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(collector)
            }
        }.onFailure {
            AppLog.error("upload failed with $it")
        }

        removePeriodItemUseCase.removePeriodItems()
        sendTotalUsageTimeUseCase.execute()
    }

    /** Ends the collection at the first value (the use case flows never complete on their own). */
    private fun firstValueCollector() = object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The abort carries this collector as its owner, which lets the caller's
            // rethrowIfNotOwner tell it apart from aborts raised for other collectors.
            throw AbortFlowException(this)
        }
    }
}

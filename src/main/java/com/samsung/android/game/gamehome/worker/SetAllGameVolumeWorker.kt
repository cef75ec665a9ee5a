package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class SetAllGameVolumeWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val setAllGameVolumeTask: SetAllGameVolumeTask
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        AppLog.info("worker setAllGameVolumeUseCase")
        val volumeUpdates = setAllGameVolumeTask(Unit)
        // Only this collector's abort ends collection quietly; any other exception propagates out
        // of doWork.
        val collector = object : FlowCollector<Any?> {
            // The first value ends the collection: the task is awaited until it emits once.
            override suspend fun emit(value: Any?) {
                throw AbortFlowException(this)
            }
        }
        // The collector aborts the flow early; aborts owned by other collectors are rethrown
        try {
            volumeUpdates.collect(collector)
        } catch (e: AbortFlowException) {
            e.rethrowIfNotOwner(collector)
        }
        // Reached after normal completion or this collector's own abort.
        return Result.success()
    }
}

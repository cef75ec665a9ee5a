/*
 * Background job that runs the uninstall update task for the package name in its input data. It
 * waits only until that task emits its first value, then reports success. Any error causes a retry
 * until the fourth run, which fails.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import kotlinx.coroutines.flow.FlowCollector
import logging.GameLog

class UninstalledGameWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updatePackageUninstalledTask: UpdatePackageUninstalledTask
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val packageName = inputData.getString("packageName") ?: ""
        // A missing or empty name fails immediately, with no retry.
        if (packageName.isEmpty()) return Result.failure()
        return try {
            val flow = updatePackageUninstalledTask(packageName)
            // The task's flow never completes (it stays open for later events), so the first value,
            // emitted once the work is done, ends the collection.
            val collector = object : FlowCollector<Any?> {
                // Throwing on the very first emission is what stops collect; the value is ignored,
                // whatever its type.
                override suspend fun emit(value: Any?) = throw AbortFlowException(this)
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // Only swallow an abort raised by this collector
                e.rethrowIfNotOwner(collector)
            }
            // Reached either after that abort or when the flow ends without emitting anything.
            GameLog.info("UninstalledGameWorker Done: $packageName")
            Result.success()
        } catch (t: Throwable) {
            GameLog.error("UninstalledGameWorker failed (attempt=$runAttemptCount): $t")
            // runAttemptCount starts at 0, so runs 0 to 2 retry and run 3 gives up.
            if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
    }
}

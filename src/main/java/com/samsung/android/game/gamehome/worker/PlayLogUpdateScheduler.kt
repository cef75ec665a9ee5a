/*
 * Schedules or cancels periodic runs of PlayLogUpdateWorker under the single unique work name
 * LOG_UPDATE_PERIODIC, and reports whether work under that name is still live. setSchedule and
 * isAlive share only that name string, so a change to it must be made in both places.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import java.util.concurrent.TimeUnit

object PlayLogUpdateScheduler {

    /**
     * The WorkManager future is awaited with a blocking get(), so it runs on the IO dispatcher. It
     * returns true if any entry is enqueued, blocked or running, and false when none exist.
     */
    suspend fun isAlive(context: Context) = withContext(Dispatchers.IO) {
        WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("LOG_UPDATE_PERIODIC")
            .get()
            .any { !it.state.isFinished }
    }


    /**
     * intervalMillis goes to WorkManager unchanged; WorkManager raises periods below its
     * fifteen-minute minimum to that minimum.
     */
    fun setSchedule(context: Context, isOn: Boolean, intervalMillis: Long) {
        AppLog.info("setSchedule isOn $isOn intervalMillis $intervalMillis")
        val workManager = WorkManagerImpl.getInstance(context.applicationContext)

        if (isOn.not()) {
            // Cancels only the work enqueued under LOG_UPDATE_PERIODIC.
            workManager.cancelUniqueWork("LOG_UPDATE_PERIODIC")
        } else {
            val request =
                PeriodicWorkRequest.Builder(
                    PlayLogUpdateWorker::class.java,
                    intervalMillis,
                    TimeUnit.MILLISECONDS
                )
                    .build()

            // UPDATE keeps any existing work under this name and replaces its spec, rather than
            // cancelling it and enqueuing new work.
            workManager.enqueueUniquePeriodicWork(
                "LOG_UPDATE_PERIODIC",
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
        }
    }
}

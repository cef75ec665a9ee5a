/*
 * A WorkManager job that hands a play log update and work registration to an injected executor.
 * enqueue schedules at most one such job under a fixed unique name.
 */
package com.samsung.android.game.gamehome.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.service.work.PlayLogUpdater
import com.samsung.android.game.gamehome.service.work.WorkRegistry
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.AsyncExecutor
import org.koin.core.component.KoinComponent

class PlayLogWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters), KoinComponent {

    /**
     * Resolved from Koin on first use, which is inside doWork.
     */
    private val executor: AsyncExecutor by getKoin().inject<AsyncExecutor>()

    override fun doWork(): ListenableWorker.Result {
        // The block is only queued here, so doWork reports success right away, without waiting for
        // the update or seeing its errors.
        executor.execute {
            PlayLogUpdater.update(appContext, getKoin().get<GameLauncherSettings>())
            WorkRegistry.register()
        }
        return ListenableWorker.Result.success()
    }

    companion object {
        fun enqueue(context: Context) {
            // With KEEP, a new request is dropped while unfinished work named PlayLogWorker
            // already exists.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "PlayLogWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(PlayLogWorker::class.java).build()
            )
        }
    }
}

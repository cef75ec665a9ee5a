/*
 * A WorkManager job that does nothing and reports success right away on every run.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DummyWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = Result.success()
}

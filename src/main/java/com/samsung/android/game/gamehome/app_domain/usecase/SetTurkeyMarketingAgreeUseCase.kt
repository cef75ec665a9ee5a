/*
 * Saves the user's marketing-consent choice locally, then queues a one-off background job that
 * carries the same value and runs only while a network connection is available. The returned
 * WorkManager Operation tracks the enqueue itself, not the job's result.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTurkeyMarketingAgreeUseCase constructor(private val context: Context, private val settingRepository: SettingsRepositoryOps) {

    suspend operator fun invoke(agreed: Boolean): Operation {
        return withContext(Dispatchers.IO) {
            settingRepository.setGameMarketingAgreed(agreed)
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder()
                .putBoolean("agreed", agreed)
                .build()
            // The worker reads the choice from the "agreed" key in its input data.
            val workRequest = OneTimeWorkRequest.Builder(DataProcessSyncServerWorker::class.java)
                .setConstraints(workConstraints)
                .setInputData(inputData)
                .build()
            // With a unique name and REPLACE, a job still pending or running under this name is
            // cancelled, so only the latest choice is synced.
            workManager.enqueueUniqueWork(
                "process_mkt_sync",
                ExistingWorkPolicy.REPLACE, workRequest
            )
        }
    }

    /**
     * This looks up the WorkManager instance on each access instead of keeping a reference.
     */
    val workManager: WorkManager
        get() = WorkManager.getInstance(context)
}

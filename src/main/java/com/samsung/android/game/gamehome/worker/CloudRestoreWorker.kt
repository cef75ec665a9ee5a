/*
 * Restores one package's cloud backup in the background, taking the package name and a delete-API
 * flag from the work input. enqueueRestore builds that input and schedules the work. doWork reads
 * the input, notes the start and any failure in the repository's restore history, then invokes the
 * restore use case.
 */
package com.samsung.android.game.gamehome.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import app.logging.Forest




import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbFileRestoreUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

import app.flow.switching.SettingsRepositoryOps

/**
 * Its extra constructor arguments require a WorkerFactory that can supply them, since the default
 * factory only calls a (Context, WorkerParameters) constructor.
 */
class CloudRestoreWorker(
    context: Context,
    parameters: WorkerParameters,
    private val cloudAbFileRestoreUseCase: CloudAbFileRestoreUseCase,
    private val settingRepository: SettingsRepositoryOps
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // Without packageName the work fails before any history is written.
        val packageName = inputData.getString("packageName") ?: return Result.failure()
        // A missing flag defaults to true, so the delete API is called unless the caller passed
        // false.
        val callDeleteApi = inputData.getBoolean("callDeleteApi", true)

        (settingRepository as GameLauncherSettingRepositoryImpl).appendCloudAbRestoreHistory("worker begin with $packageName callDeleteApi $callDeleteApi")

        runCatching {
            cloudAbFileRestoreUseCase.invoke(packageName, callDeleteApi)
        }.onFailure {
            (settingRepository as GameLauncherSettingRepositoryImpl).appendCloudAbRestoreHistory("worker $it")
            Forest.error(it)
        }

        // Returned even after a caught failure, so WorkManager does not retry the restore.
        return Result.success()
    }

    companion object {
        /** Queues the restore of [packageName]'s cloud backup as expedited work (regular work once the quota is used). */
        fun enqueueRestore(context: Context, packageName: String, callDeleteApi: Boolean) {
            // Input keys here must match the keys doWork reads.
            val request = OneTimeWorkRequestBuilder<CloudRestoreWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf("packageName" to packageName, "callDeleteApi" to callDeleteApi))
                .build()
            // Plain enqueue, not unique work: two calls for the same package queue two restores.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}

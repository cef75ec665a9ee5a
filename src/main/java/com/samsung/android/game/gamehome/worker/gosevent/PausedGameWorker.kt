/*
 * Handles a pause event when the PLAY_TIME_UPLOAD feature is supported. It first updates account
 * play time, then uploads the play-time log tagged "PauseEvent", taking the first result of each
 * task. The worker never retries: an unsupported feature, an update exception, or an upload that
 * does not yield true all return failure.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.feature.FeatureProvider
import logging.AppLog

class PausedGameWorker(
    appContext: Context,
    params: WorkerParameters,
    private val featureProvider: FeatureProvider,
    private val updateAccountPlayTimeTask: UpdateAccountPlayTimeTask,
    private val uploadPlayTimeLogTask: UploadPlayTimeLogTask
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val supported = featureProvider.isSupported(FeatureKey.PLAY_TIME_UPLOAD)
        AppLog.debug("PlayTimeUploadKey Supported : $supported")

        if (!supported) {
            // An unsupported device reports failure instead of success, and no task runs.
            return Result.failure()
        }
        // runCatching turns any exception from the update into a failed Result. The value it
        // returns is not inspected.
        val updateResult = runCatching { updateAccountPlayTimeTask.invoke(Unit).firstResult() }
        // Only a value counts as a completed update. A failed update skips the upload.
        if (updateResult.isFailure) {
            return Result.failure()
        }

        // getOrNull maps an upload exception to null, so an exception, false and null all lead to
        // failure.
        val uploadResult = runCatching { uploadPlayTimeLogTask.invoke("PauseEvent").firstResult() }.getOrNull()
        // Success needs both tasks to complete, the upload with success.
        return if (uploadResult == true) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}

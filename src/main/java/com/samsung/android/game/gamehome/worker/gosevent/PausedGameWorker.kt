package com.samsung.android.game.gamehome.worker.gosevent

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.utility.extension.firstResult
import events.CancelEvent2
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
        // The cast throws if the feature value is not a Boolean.
        val supported = featureProvider.getFeatureValue(FeatureKey.PLAY_TIME_UPLOAD) as Boolean
        AppLog.debug("PlayTimeUploadKey Supported : $supported")

        // An unsupported feature ends with failure and no retry.
        if (!supported) {
            return Result.failure()
        }
        val updateResult = updateAccountPlayTimeTask.invoke(Unit).firstResult()
        // Only CancelEvent2 counts as a completed update. Any other result fails and skips the
        // upload.
        if (updateResult !is CancelEvent2) {
            return Result.failure()
        }

        val uploadResult = uploadPlayTimeLogTask.invoke("PauseEvent").firstResult()
        // Success needs both tasks to yield CancelEvent2.
        return if (uploadResult is CancelEvent2) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}

/*
 * Background job that, for the package name in its input data, replaces the game item and then
 * applies the game volume, with a limited number of retries on any error.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app_domain.usecase.ReplaceGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase
import logging.GameLog

class ReplacedGameWorker(
    appContext: Context,
    params: WorkerParameters,
    private val setGameVolumeUseCase: SetGameVolumeUseCase,
    private val replaceGameItemUseCase: ReplaceGameItemUseCase
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val packageName = inputData.getString("packageName") ?: ""
        // A missing key and an empty value are treated alike: the job fails at once, with no
        // retry.
        if (packageName.isEmpty()) return Result.failure()
        return try {
            replaceGameItemUseCase.replaceGameItem(packageName)
            setGameVolumeUseCase.setGameVolume(packageName)
            GameLog.info("ReplacedGameWorker Done: $packageName")
            Result.success()
        } catch (t: Throwable) {
            GameLog.error("ReplacedGameWorker failed (attempt=$runAttemptCount): $t")
            // runAttemptCount starts at 0, so runs 0 to 2 ask for a retry and the fourth run fails
            // for good.
            if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
    }
}

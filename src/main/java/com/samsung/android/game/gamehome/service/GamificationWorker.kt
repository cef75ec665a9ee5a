/*
 * Runs the gamification update as a WorkManager coroutine job. It passes the app context and both
 * settings providers to the update work and then reports success.
 */
package com.samsung.android.game.gamehome.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import logging.Logger
import com.samsung.android.game.gamehome.service.work.GamificationAlarmWork as GamificationUpdater
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

class GamificationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val settingRepository: GameLauncherSettings,
    private val saSettingRepository: AccountSettingProvider
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        Logger.log("gamification update work")
        // The value from update is ignored, so Result.success() is returned whenever update
        // returns normally.
        return GamificationUpdater.update(applicationContext, saSettingRepository, settingRepository).let {
            Result.success()
        }
    }
}

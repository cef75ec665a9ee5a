/*
 * Background job that sends the user's third-party sharing choice to the server. It reads "agreed"
 * from its input data, defaulting to false, and fetches the terms data synchronously. If no terms
 * data comes back, it asks WorkManager to retry. When the user agreed, it saves the version
 * locally before calling the server. Success depends only on the server call's boolean result.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThirdPartySyncServerWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams),
    KoinComponent {

    private val settingProvider by inject<GameLauncherSettingProvider>()
    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    override fun doWork(): ListenableWorker.Result {
        val agreement = inputData.getBoolean("agreed", false)
        val tncUrl = gameLauncherServiceRepository.getTncAndPpUrlSync()
        tncUrl?.let {
            if (agreement) {
                // A non-numeric version skips the local save, but the raw string is still sent to
                // the server below.
                it.thirdPartyShareVersion.toIntOrNull()?.run {
                    settingProvider.setThirdPartyShareAgreedVersion(true, this)
                }
            }
            // The local save above has already happened, so a retry repeats it along with the
            // server call.
            return if (gameLauncherServiceRepository.setThirdPartyShareAcceptanceStatus(
                    agreement,
                    it.thirdPartyShareVersion,
                    it.thirdPartyShareCounty
                )
            ) {
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.retry()
            }
        } ?: run {
            // A null terms result means the version is unknown, so the work is retried later.
            return ListenableWorker.Result.retry()
        }
    }
}

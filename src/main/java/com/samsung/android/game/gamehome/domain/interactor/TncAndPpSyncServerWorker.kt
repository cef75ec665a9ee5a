/*
 * Runs as a WorkManager job that reports the user's terms and privacy policy agreements to the
 * server. It reads the agreement flags and optional country codes from the job's input data. It
 * takes the read versions from GameLauncherSettings and passes everything to validateUserProfile
 * on the repository. A false return becomes Result.retry, so WorkManager schedules the job again.
 * When neither document is agreed, no call is made and the job succeeds.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.country.CountryUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TncAndPpSyncServerWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    override fun doWork(): Result {
        var isSuccess = true
        val isTncAgreed = inputData.getBoolean("tnc_agreed", false)
        val isPpAgreed = inputData.getBoolean("pp_agreed", false)
        val isPpPi = inputData.getBoolean("pp_pi", false)
        // When the input has no tnc_country or pp_country key, the country comes from CountryUtil
        // for the current context instead.
        val tncCountry = inputData.getString("tnc_country").takeIf { it != null } ?: CountryUtil.getTncType(context)
        val ppCountry = inputData.getString("pp_country").takeIf { it != null }  ?: CountryUtil.getPpType(context)

        // Only the agreed documents are sent; the other arguments keep their defaults
        if (isTncAgreed && isPpAgreed) {
            isSuccess = gameLauncherServiceRepository.validateUserProfile(
                null, isTncAgreed, gameLauncherSettings.getTncReadVersion().toString(), tncCountry,
                isPpAgreed, gameLauncherSettings.getPpReadVersion().toString(), ppCountry, isPpPi
            )
        } else if (isTncAgreed) {
            isSuccess = gameLauncherServiceRepository.validateUserProfile(
                null, isTncAgreed, gameLauncherSettings.getTncReadVersion().toString(), tncCountry,
                false, null, null, false
            )
        } else if (isPpAgreed) {
            isSuccess = gameLauncherServiceRepository.validateUserProfile(
                null, false, null, null,
                isPpAgreed, gameLauncherSettings.getPpReadVersion().toString(), ppCountry, isPpPi
            )
        }
        // Example: tnc_agreed true with the call returning false gives retry, while both flags
        // false leaves isSuccess true and gives success.
        return if (isSuccess) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}

/*
 * Sends the user's terms and privacy-policy agreement to the server as a WorkManager job. The job
 * reads agreement flags and country codes from its input data and picks the stored versions from
 * settings. It then chooses a combined call or a single-agreement call and maps the boolean
 * outcome to a WorkManager result.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.country.CountryCodeProvider

class TncAndPpSyncServerWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Missing keys read as false, so work enqueued without these flags falls through to the
        // nothing-to-sync branch and succeeds immediately.
        val isTncAgreeNeedSyncServer = inputData.getBoolean("tnc_agreed", false)
        val isPpAgreeNeedSyncServer = inputData.getBoolean("pp_agreed", false)
        val isPpPiAgreeNeedSyncServer = inputData.getBoolean("pp_pi", false)
        // A country passed at enqueue time wins; otherwise the country is looked up from the
        // application context when the job runs.
        val countryCodeTncNeedSyncServer =
            inputData.getString("tnc_country") ?: CountryCodeProvider.getTncCountryCode(
                applicationContext
            )
        val countryCodePpNeedSyncServer =
            inputData.getString("pp_country") ?: CountryCodeProvider.getPpCountryCode(
                applicationContext
            )

        // 0: both agreements, 1: terms only, 2: privacy policy only, 3: nothing to sync
        val target = when {
            // Both flags are tested before either alone, so true/true always takes the combined
            // call rather than two separate ones.
            isTncAgreeNeedSyncServer && isPpAgreeNeedSyncServer -> 0
            isTncAgreeNeedSyncServer -> 1
            isPpAgreeNeedSyncServer -> 2
            else -> 3
        }

        return when (target) {
            0 -> {
                // The versions come from settings when the job executes, not when it was enqueued,
                // so a version saved in between is the one that gets sent.
                val success = gameLauncherServiceRepository.syncTncAndPpAgreement(
                    isTncAgreeNeedSyncServer,
                    settingRepository.getTncVersion().toString(),
                    countryCodeTncNeedSyncServer,
                    isPpAgreeNeedSyncServer,
                    settingRepository.getPpVersion().toString(),
                    countryCodePpNeedSyncServer,
                )
                // A false result asks WorkManager to rerun the job later under its backoff policy;
                // the inputs are read again on each attempt.
                if (success) Result.success() else Result.retry()
            }

            1 -> {
                val success = gameLauncherServiceRepository.syncAgreement(
                    isTncAgreeNeedUpdateOnly = true,
                    isTncAgreeNeedSyncServer,
                    settingRepository.getTncVersion().toString(),
                    countryCodeTncNeedSyncServer
                )
                if (success) Result.success() else Result.retry()
            }

            2 -> {
                // The "pp_pi" flag is forwarded only in this branch.
                val success = gameLauncherServiceRepository.syncAgreement(
                    isPpAgreeNeedUpdateOnly = true,
                    isPpAgree = isPpAgreeNeedSyncServer,
                    ppVersion = settingRepository.getPpVersion().toString(),
                    ppCountry = countryCodePpNeedSyncServer,
                    isPpPiAgree = isPpPiAgreeNeedSyncServer
                )
                if (success) Result.success() else Result.retry()
            }

            else -> Result.success()
        }
    }
}

/*
 * Records the user's acceptance of the terms and the privacy policy, then has the server told
 * about it in the background. doTask fetches the current terms and policy details from the
 * repository. It saves each accepted version locally, using the stored read version when the
 * fetched data is missing, not numeric or failed to load. Both the success and error branches then
 * call scheduleTncPpSync, which enqueues one network-bound WorkManager job. The country fields are
 * written in the success branch and read when that job's input is built, so they must be set
 * before scheduling.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class SetTncAndPpAcceptanceTask(initValue: EventParam) :
    UseCase<Resource<Boolean>, SetTncAndPpAcceptanceTask.EventParam>(initValue) {

    private val context: Context by inject()
    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    /**
     * Filled from the fetched data. The country fields stay null, or keep a previous run's values,
     * when the fetch fails.
     */
    private var tncVersion = ""
    private var tncCountry: String? = null
    private var ppVersion = ""
    private var ppCountry: String? = null

    data class EventParam(
        val tncAgreed: Boolean = false,
        val ppAgreed: Boolean = false,
        val piAgreed: Boolean = false,
    )

    override fun doTask(eventValue: EventParam): LiveData<Resource<Boolean>> {
        UseCaseRunner.observe(gameLauncherRepository.getTncAndPpUrl(null).asResourceLiveData()) {
            // A null resource is handled like ERROR, so the local save and sync still run.
            when (it?.status ?: ResourceStatus.ERROR) {
                ResourceStatus.SUCCESS -> {
                    val data = it?.data
                    if (it != null && data != null) {
                        tncVersion = data.tncVersion
                        tncCountry = data.tncCounty
                        ppVersion = data.ppVersion
                        ppCountry = data.ppCountry

                        if (eventValue.tncAgreed) {
                            // A fetched version of "3" saves 3. An empty or non-numeric string
                            // falls back to the stored read version, so the saved value never
                            // comes from an unparsable string.
                            saveTncVersion(tncVersion.toIntOrNull() ?: gameLauncherSettings.getTncReadVersion())
                        }

                        if (eventValue.ppAgreed) {
                            savePpVersion(ppVersion.toIntOrNull() ?: gameLauncherSettings.getPpReadVersion())
                        }
                    } else {
                        if (eventValue.tncAgreed) {
                            saveTncVersion(gameLauncherSettings.getTncReadVersion())
                        }

                        if (eventValue.ppAgreed) {
                            savePpVersion(gameLauncherSettings.getPpReadVersion())
                        }
                    }
                    // Runs after the fields are assigned, so the job's input carries the fetched
                    // countries.
                    scheduleTncPpSync(eventValue)
                }

                // LOADING only logs; saving waits for a final status.
                ResourceStatus.LOADING -> Logger.info("Loading")
                ResourceStatus.ERROR -> {
                    Logger.error("Error")
                    if (eventValue.tncAgreed) {
                        saveTncVersion(gameLauncherSettings.getTncReadVersion())
                    }

                    if (eventValue.ppAgreed) {
                        savePpVersion(gameLauncherSettings.getPpReadVersion())
                    }
                    scheduleTncPpSync(eventValue)
                }
            }
        }

        /**
         * Success is set right away, before the fetch resolves, so the caller sees true even if
         * the fetch later fails.
         */
        liveData.value = Resource.success(true)
        return liveData
    }

    /**
     * Writes the same number as both the read and the latest version, so the two match after
     * acceptance.
     */
    fun savePpVersion(version: Int) {
        gameLauncherSettings.setPpReadVersion(true, version)
        gameLauncherSettings.setPpLatestVersion(version)
    }

    fun saveTncVersion(version: Int) {
        gameLauncherSettings.setTncReadVersion(true, version)
        gameLauncherSettings.setTncLatestVersion(version)
    }

    fun scheduleTncPpSync(eventValue: EventParam) {
        // Nothing is scheduled unless terms or policy were agreed; piAgreed on its own does not
        // trigger a sync.
        if (eventValue.tncAgreed || eventValue.ppAgreed) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putBoolean("tnc_agreed", eventValue.tncAgreed)
                .putBoolean("pp_agreed", eventValue.ppAgreed)
                .putBoolean("pp_pi", eventValue.piAgreed)
                .putString("tnc_country", tncCountry)
                .putString("pp_country", ppCountry)
                .build()

            val request = OneTimeWorkRequest.Builder(TncAndPpSyncServerWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            // REPLACE cancels any pending job under the same name, so only the latest choices are
            // sent.
            getWorkManager().enqueueUniqueWork(
                "tncPp_sync",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }

    fun getWorkManager(): WorkManager = WorkManager.getInstance(context)
}

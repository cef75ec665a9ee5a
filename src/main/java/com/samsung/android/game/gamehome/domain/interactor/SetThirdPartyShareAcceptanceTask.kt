/*
 * Records the user's third-party sharing choice in the launcher settings, then schedules a
 * network-bound background job that carries that choice. doTask posts loading, writes the setting
 * and enqueues a one-time ThirdPartySyncServerWorker under a fixed unique name. It then posts
 * success without waiting for that job to run.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

private const val KEY_AGREED = "agreed"

private const val WORKER_THIRD_PARTY_SHARE_SYNC = "thirdPartyShare_sync"

class SetThirdPartyShareAcceptanceTask @JvmOverloads constructor(initValue: Boolean) :
        UseCase<Resource<Boolean?>?, Boolean>(initValue) {

    private val application by inject<Application>()
    private val settingProvider by inject<GameLauncherSettingProvider>()

    protected override fun doTask(eventValue: Boolean): LiveData<Resource<Boolean?>?> {
        liveData.postValue(Resource.Companion.loading())
        if (eventValue) {
            // Agreeing stores true together with the latest version reported by the provider,
            // while declining stores false with no version.
            settingProvider.setThirdPartyShareAgreedVersion(
                true,
                settingProvider.getThirdPartyShareLatestVersion()
            )
        } else {
            settingProvider.setThirdPartyShareAgreedVersion(false)
        }
        val workManager = WorkManager.getInstance(application)
        // The worker is held until a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = Data.Builder()
            .putBoolean(KEY_AGREED, eventValue)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(ThirdPartySyncServerWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // REPLACE under one unique name means that quick repeated toggles leave only the newest
        // choice queued, so an older pending request cannot run after it.
        workManager.enqueueUniqueWork(
            WORKER_THIRD_PARTY_SHARE_SYNC,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Success here means only that the setting was saved and the job was queued, not that the
        // server sync has finished.
        liveData.postValue(Resource.Companion.success(true))

        return liveData
    }
}

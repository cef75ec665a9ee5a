/*
 * Saves the user's marketing consent locally and schedules a background sync of it.
 * acceptMarketing first stores the flag in settings. It then enqueues a one-time
 * MarketingSyncServerWorker that carries the flag under "agreed" and runs only once a network
 * connection exists. Success is posted right after enqueuing, so it reflects the local save and
 * the scheduling, not the sync itself.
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
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetMarketingAcceptanceTask(accepted: Boolean) :
    UseCase<Resource<Boolean>, Boolean>(accepted) {

    private val context: Context by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    /**
     * WorkManager is looked up from the injected context on every access rather than stored.
     */
    val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    override fun doTask(eventValue: Boolean): LiveData<Resource<Boolean>> {
        return acceptMarketing(eventValue)
    }

    protected fun acceptMarketing(accepted: Boolean): LiveData<Resource<Boolean>> {
        gameLauncherSettings.setGameMarketingAgreed(accepted)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = Data.Builder()
            .putBoolean("agreed", accepted)
            .build()

        val syncWorkRequest = OneTimeWorkRequest.Builder(MarketingSyncServerWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // The fixed unique name with REPLACE means that changing consent twice before the worker
        // runs leaves only the latest value pending.
        workManager.enqueueUniqueWork(
            "marketing_sync",
            ExistingWorkPolicy.REPLACE, // Replace any scheduled work
            syncWorkRequest
        )

        liveData.postValue(Resource.success(true))
        return liveData
    }
}

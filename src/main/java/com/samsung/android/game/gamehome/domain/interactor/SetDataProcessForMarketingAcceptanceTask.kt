/*
 * Records the user's marketing-data consent and schedules a background sync of that choice.
 * enqueueSyncWork saves the flag in GameLauncherSettings and builds a one-time
 * DataProcessSyncServerWorker request that carries the flag under "agreed". It then enqueues the
 * request under a unique name. Success is posted to liveData once the work is enqueued, not when
 * the sync finishes.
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

class SetDataProcessForMarketingAcceptanceTask(param: Boolean) :
    UseCase<Resource<Unit>, Boolean>(param) {

    private val context: Context by inject()
    private val gameLauncherSettings by inject<GameLauncherSettings>()
    /**
     * The instance is fetched from the injected context on each access rather than cached.
     */
    val workManager: WorkManager
        get() {
            return WorkManager.getInstance(context)
        }

    override fun doTask(param: Boolean): LiveData<Resource<Unit>> {
        return enqueueSyncWork(param)
    }

    protected open fun enqueueSyncWork(isAgree: Boolean): LiveData<Resource<Unit>> {
        gameLauncherSettings.setGameMarketingAgreed(isAgree)

        // The worker runs only once a network connection is available and stays pending until
        // then.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData: Data = Data.Builder()
            .putBoolean("agreed", isAgree)
            .build()

        val dataProcessWorker: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(DataProcessSyncServerWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)

        // A newer sync request replaces any pending one
        workManager.enqueueUniqueWork(
            "process_mkt_sync",
            ExistingWorkPolicy.REPLACE,
            dataProcessWorker.build()
        )

        liveData.postValue(Resource.success(Unit))

        return liveData
    }
}

/*
 * Saves the Turkey marketing-consent choice locally, then schedules DataProcessSyncServerWorker to
 * run once a network is connected. The choice is passed to the worker as input data under
 * "agreed".
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.app_domain.usecase.DataProcessSyncServerWorker
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTurkeyMarketingAgreeUseCase(private val context: Context, private val settingRepository: SettingRepository) {
    val getWorkManager: WorkManager
        get() {
            return WorkManager.getInstance(context)
        }

    suspend operator fun invoke(agreed: Boolean) = withContext(Dispatchers.IO) {
        // Stored before the work is scheduled, so the local value changes even while offline.
        settingRepository.setTurkeyMarketingAgreed(agreed)
        val constraints = Constraints.Builder().setRequiredNetworkType(
            NetworkType.CONNECTED
        ).build()

        val data: Data = Data.Builder().putBoolean("agreed", agreed).build()
        val request = OneTimeWorkRequest.Builder(DataProcessSyncServerWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        // REPLACE cancels any pending request under this name, so after quick repeated calls only
        // the latest choice is synced.
        getWorkManager.enqueueUniqueWork(
            "process_mkt_sync",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}

/*
 * Saves the user's marketing and mpicc consent choices to settings. Only when a Samsung account is
 * registered does it also queue background work to send both values to the server. Settings are
 * written before the account check, so the local state changes even without an account or a
 * network.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetGlobalMarketingAgreeUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps
) {
    /**
     * mpiccAgree may be null, and a null counts as false both when stored and when sent.
     */
    data class EventParams(
        val agree: Boolean,
        val mpiccAgree: Boolean? = false
    )

    /**
     * Fetched from the context on each read rather than kept in a field.
     */
    val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    suspend operator fun invoke(params: EventParams) {
        withContext(Dispatchers.IO) {
            val agree = params.agree
            settingRepository.setGameMarketingAgreed(agree)

            val mpiccAgree = params.mpiccAgree ?: false
            settingRepository.setMpiccAgree(mpiccAgree)

            // Without a registered Samsung account, only the local settings change and no work is
            // queued.
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                AppLogger2.info("Do not need to Sync sever")
                return@withContext
            }

            // The queued work runs only once a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The keys "agreed" and "mpicc_agreed" carry the two flags to
            // MarketingSyncServerWorker as its input data.
            val inputData = Data.Builder()
                .putBoolean("agreed", agree)
                .putBoolean("mpicc_agreed", mpiccAgree)
                .build()

            val senderRequest = OneTimeWorkRequestBuilder<MarketingSyncServerWorker>()
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

            // REPLACE under the single name "marketing_sync" cancels any earlier sync work with
            // that name. Only the latest pair of values is sent.
            workManager.enqueueUniqueWork(
                "marketing_sync",
                ExistingWorkPolicy.REPLACE,
                senderRequest
            )
        }
    }
}

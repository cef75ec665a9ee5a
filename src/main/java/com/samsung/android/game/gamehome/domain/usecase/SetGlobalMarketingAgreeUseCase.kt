/*
 * Saves the user's marketing and mpicc consent flags locally and then, only when an account is
 * signed in according to SamsungAccountUtil, schedules a background worker to send them to the
 * server. Both settings are written before the sign-in check, so signed-out users still keep their
 * choice locally. The worker gets the flags as input data under the keys "agreed" and
 * "mpicc_agreed" and runs only once the device has a network connection.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.app_domain.usecase.MarketingSyncServerWorker
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetGlobalMarketingAgreeUseCase(private val context: Context, private val settingRepository: SettingRepository) {

    val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    data class EventParams(val agree: Boolean, val mpiccAgree: Boolean? = false)

    suspend operator fun invoke(params: EventParams) {
        withContext(Dispatchers.IO) {
            val agreed = params.agree
            settingRepository.setAgree(agreed)

            // A null mpiccAgree is stored and sent as false, the same as its default.
            val mpiccAgreed = params.mpiccAgree ?: false
            settingRepository.setMpiccAgree(mpiccAgreed)

            val enabled = SamsungAccountUtil.isSignedIn(context)
            if (!enabled) {
                AppLogger.info("Do not need to Sync sever")
                return@withContext
            }

            val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putBoolean("agreed", agreed)
                .putBoolean("mpicc_agreed", mpiccAgreed)
                .build()
            val workRequest =
                OneTimeWorkRequest.Builder(MarketingSyncServerWorker::class.java)
                    .setConstraints(networkConstraints)
                    .setInputData(data)
                    .build()

            // REPLACE under the single name "marketing_sync" cancels any sync still pending from
            // an earlier change, so only the latest pair of flags is sent.
            workManager.enqueueUniqueWork("marketing_sync", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }
}

/*
 * Sends the user's marketing consents to the game launcher server.
 * syncMarketingAgreementWithServer reads both consents on the IO dispatcher and stops when neither
 * is granted. For a signed-in user, it uses a stored sync flag to decide whether to call
 * sendMarketingAgreement, which makes a blocking API call and only logs the outcome.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.logging.Forest
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.flow.switching.SettingsRepositoryOps

/**
 * Reaches the API service through the concrete repository and data source. The casts sit outside
 * the try, so a failed cast is not caught here.
 */
fun sendMarketingAgreement(useCase: MarketingAgreementSync, marketing: Boolean, marketingTurkey: Boolean) {
    val repository = useCase.gameLauncherServiceRepository as GameLauncherServiceRepositoryImpl
    val body = MarketingAgreementRequestBody(marketing, marketingTurkey, null)
    val networkDataSource = repository.remoteDataSource as GameLauncherServiceNetworkDataSource
    try {
        // execute() blocks the calling thread. Failures and non-success responses are only logged,
        // never retried or returned.
        val response = networkDataSource.apiService.setMarketingAgreement(body).execute()
        if (response.isSuccessful) {
            val bodyResult = response.body()
            Forest.debug("Result Code : " + bodyResult?.resultCode.toString())
        } else {
            Forest.debug("Network Error Msg : " + response.message())
        }
    } catch (e: Exception) {
        Forest.error("Exception Msg : " + e.message)
    }
}

class MarketingAgreementSync(val context: Context, val gameLauncherServiceRepository: GameLauncherServiceRepository, val settingRepository: SettingsRepositoryOps, val samsungAccountSettingProvider: SamsungAccountSettingProvider) {
    suspend fun syncMarketingAgreementWithServer(): Unit = withContext(Dispatchers.IO) {
        val marketing = !settingRepository.neverMarketingAgree()
        val marketingTurkey = !settingRepository.neverMarketingTurkeyAgree()

        // Example: if both settings report never agreed, both values are false and no request is
        // made.
        if (marketing.not() && marketingTurkey.not()) {
            return@withContext
        }

        val isSync: Boolean
        when {
            samsungAccountSettingProvider.isUserSignedIn -> {
                // The flag is read before it is set to true, so a send happens only when it was
                // already true. On a call where it is false, nothing is sent, but the next
                // signed-in call will send.
                isSync = settingRepository.isNeedSyncMarketingAgreement
                settingRepository.setNeedSyncMarketingAgreement(true)
                Forest.debug("Sync marketing agreement start (marketing = $marketing, turkey = $marketingTurkey, isSync = $isSync)")
                if (isSync) {
                    sendMarketingAgreement(this@MarketingAgreementSync, marketing, marketingTurkey)
                }
                Forest.debug("Sync marketing agreement finished")
            }
            else -> Forest.debug("Sync marketing FAILED")
        }
    }
}

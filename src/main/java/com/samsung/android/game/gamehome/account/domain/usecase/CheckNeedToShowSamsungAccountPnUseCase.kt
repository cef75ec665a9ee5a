/*
 * Decides, in a single-Boolean flow run on the IO dispatcher, whether the account consent notice
 * should be shown. Checks run in order: a country flag or test override, the sign-in app's terms
 * version, then a match between stored and geolocated MCC. Only when all pass is
 * RequestRequiredConsentUseCase asked, and its inverse stored as disclaimer-agreed. One
 * unauthorized error triggers a data refresh and rerun.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.model.SaErrorUnauthorizedException
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

class CheckNeedToShowSamsungAccountPnUseCase(
    private val context: Context,
    private val settingProvider: AccountSettingService,
    private val serviceRepository: GameLauncherServiceRepository,
    private val requestRequiredConsentUseCase: RequestRequiredConsentUseCase,
    private val resetTokenDataUseCase: ResetTokenDataUseCase,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) {

    suspend operator fun invoke(): Flow<Boolean> = flow {
        // Either flag opens the consent path; otherwise false is emitted with no network call.
        if (settingProvider.getCountryCode() || isSamsungAccountAvailable()) {
            if (!isSignInAppCompatible()) {
                AppLogger2.info("Not support AccountConsentAPN")
                emit(false)
            } else if (!isMatchedSaMcc()) {
                AppLogger2.info("can not matched sa mcc with gaming hub")
                emit(false)
            } else {
                settingProvider.getDeviceId()
                val needToShowPn = requestRequiredConsentUseCase()
                AppLogger2.info("sa needToShowPn: $needToShowPn")
                // A true result leaves the disclaimer marked not agreed.
                settingProvider.setDisclaimerAgreed(!needToShowPn)
                emit(needToShowPn)
            }
        } else {
            AppLogger2.info("Not yet needToRequestRequiredConsent")
            emit(false)
        }
    }.retryWhen { cause, attempt ->
        // Only a single retry after an unauthorized error, once the account data is refreshed
        val canRetryUseCase = cause is SaErrorUnauthorizedException && attempt < 1
        AppLogger2.error("Retrying to CheckSaPn / cause: $cause, attempt: $attempt, canRetryUseCase: $canRetryUseCase")
        // Attempt counts from 0, so the first unauthorized failure reruns the whole flow block
        // after the refresh, while a second goes to catch.
        if (canRetryUseCase) {
            refreshSamsungAccountData()
            settingProvider.isDisclaimerAgreed()
        }
        canRetryUseCase
    }.catch { cause ->
        AppLogger2.error("CheckNeedToShowSamsungAccountPnUseCase error: $cause")
        // Other errors and a repeated unauthorized error end here, so callers receive false
        // instead of an exception.
        emit(false)
    }.flowOn(Dispatchers.IO)

    private suspend fun isMatchedSaMcc(): Boolean {
        val response = serviceRepository.getUserGeoLocationInfo(false).collectSuccess()
        // With no token expiry set, the geolocation cc3 is written through saveBirthYear before
        // comparing.
        if (settingProvider.getTokenExpiry().isNullOrBlank()) {
            val cc3 = response.cc3
            AppLogger2.info("updateAccountMccCountryCode: $cc3")
            settingProvider.saveBirthYear(cc3)
        }

        val saRegionMcc = settingProvider.getNickname()

        // Blank counts as a match; otherwise "450" against a geolocated mcc of "450" passes and
        // against "310" fails.
        if (saRegionMcc.isNullOrBlank()) {
            AppLogger2.info("Sa regionMcc is Blank")
            return true
        }

        return saRegionMcc == response.mcc
    }

    private fun isSamsungAccountAvailable(): Boolean {
        return TestSettings.isSaForceRequestConsent(context)
    }

    /**
     * A missing package makes getApplicationInfo throw, which is logged and turned into false.
     */
    private fun isSignInAppCompatible(): Boolean = runCatching {
        context.packageManager.getApplicationInfo(
            "com.sybebex.app.signin",
            PackageManager.GET_META_DATA
        )
    }.onFailure {
        AppLogger2.error("Can not found ApplicationInfo of com.sybebex.app.signin $it")
    }.map {
        // Bundle.getFloat gives 0 for an absent key, so a missing entry fails; 2.0 passes and 1.5
        // fails.
        val sign_in_app_tnc_sys_ver = 2.0f
        (it.metaData.getFloat("TNC_SYS_VER") >= sign_in_app_tnc_sys_ver)
    }.getOrDefault(false)

    /**
     * Token data is cleared before sign-in data is fetched again, ahead of the rerun.
     */
    private suspend fun refreshSamsungAccountData() {
        resetTokenDataUseCase()
        getSamsungAccountSignInDataUsecase()
    }
}

/*
 * Decides whether a required-consent prompt should be shown for the signed-in account, and emits a
 * single Boolean. The flow runs four gates in order: a stored consent timestamp (or a test
 * override), the metadata version of the installed sign-in package, and a match between the stored
 * region MCC and the launcher service's country info. Only when all three pass does it ask the
 * remote consent task. Shared preference keys carry state between runs.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.model.SaErrorUnauthorizedException
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.util8.TestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import logging.error
import logging.info
import app.util2.JsonParser
import app.repository.fetch.RemoteFetchTask
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

/**
 * Determines whether the Samsung Account PN needs to be shown.
 *
 * Checks whether the required consent should be requested, whether the installed Samsung Account
 * supports it and whether the Samsung Account MCC matches the country info of the service repository.
 */
class CheckNeedToShowSamsungAccountPnTask(
    private val context: Context,
    private val settingProvider: SamsungAccountSettingProvider,
    private val serviceRepository: GameLauncherServiceRepository,
    private val requestRequiredConsentTask: RequestRequiredConsentTask,
    private val resetTokenDataTask: ResetTokenDataTask,
    private val prepareSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase
) : UseCase<Unit, Boolean>() {
    companion object {
        private const val version = 0
    }

    /**
     * Every gate that fails emits false and returns. Any error that is not retried is turned into
     * false by catch, so subscribers always get one value. All work runs on Dispatchers.IO.
     */
    override fun createFlow(param: Unit): Flow<Boolean> {
        return flow {
            if (!shouldRequestRequiredConsent()) {
                info("Not yet needToRequestRequiredConsent")
                emit(false)
                return@flow
            }

            // The check fails if the package is missing or its metadata lacks the float. Example:
            // TNC_SYS_VER 1.5 gives false and 2.0 gives true. A lookup failure is logged and
            // yields false.
            val isSupportedSaVersion = kotlin.runCatching {
                context.packageManager.getApplicationInfo(
                    "com.sybebex.app.signin",
                    PackageManager.GET_META_DATA
                )
            }.onFailure {
                error("Can not found ApplicationInfo of com.sybebex.app.signin $it")
            }.map { appInfo ->
                appInfo.metaData.getFloat("TNC_SYS_VER") >= 2.0f
            }.getOrDefault(false)
            if (!isSupportedSaVersion) {
                info("Not support AccountConsentAPN")
                emit(false)
                return@flow
            }
            if (!isSamsungAccountMccMatched()) {
                info("can not matched sa mcc with gaming hub")
                emit(false)
                return@flow
            }

            val needToShowPn = requestNeedToShowPn()
            emit(needToShowPn)
        }.retryWhen { cause, attempt ->
            val canRetry = cause is SaErrorUnauthorizedException && attempt < 1
            // attempt starts at 0, so an unauthorized error is retried once; a second one, or any
            // other cause, falls through to catch.
            error("Retrying to CheckSaPn / cause: $cause, attempt: $attempt, canRetry: $canRetry")
            if (!canRetry) {
                return@retryWhen canRetry
            }
            // Before the re-run, token data is reset and sign-in data rebuilt, and the consent
            // timestamp is set to 0. On the re-run shouldRequestRequiredConsent then sees 0, so
            // that run continues only in test mode.
            refreshSamsungAccountData()
            (settingProvider as SamsungAccountSettingProviderImpl).preferences
                .putLong("pref_key_sa_consent_timestamp", 0L)
            canRetry
        }.catch {
            error("CheckNeedToShowSamsungAccountPnTask error: $it")
            emit(false)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Fetches country info through RemoteFetchTask, then stores its cc3 as the account country if
     * none is stored yet.
     */
    private suspend fun isSamsungAccountMccMatched(): Boolean {
        // Country info of the user as reported by the game launcher service.
        val countryInfo = successFlow(
            RemoteFetchTask((serviceRepository as GameLauncherServiceRepositoryImpl).api, 3).asFlow()
        ).first()
        updateRegionCountryCodeIfBlank(countryInfo.cc3)
        val regionMcc = (settingProvider as SamsungAccountSettingProviderImpl).preferences
            .getString("pref_key_sa_region_mcc", "").first()
        // A blank stored MCC counts as a match, so an account without region data is not blocked.
        if (regionMcc.isBlank()) {
            info("Sa regionMcc is Blank")
            return true
        }
        return regionMcc == countryInfo.mcc
    }

    /**
     * Order matters: the token reset is awaited before the sign-in data is prepared.
     */
    private suspend fun refreshSamsungAccountData() {
        successFlow(resetTokenDataTask(Unit)).first()
        prepareSignInDataUseCase()
    }

    private suspend fun requestNeedToShowPn(): Boolean {
        val preferences = (settingProvider as SamsungAccountSettingProviderImpl).preferences
        // The timestamp is written before the request, so a later run passes the first gate even
        // if this request fails.
        preferences.putLong("pref_key_sa_consent_timestamp", System.currentTimeMillis())
        val needToShowPn = successFlow(requestRequiredConsentTask(Unit)).first()
        info("sa needToShowPn: $needToShowPn")
        // The cache holds the inverse of the result: true means no prompt is needed.
        preferences.putBoolean("pref_key_sa_consent_cache", !needToShowPn)
        return needToShowPn
    }

    /**
     * Returns true once any positive timestamp is stored. A never-set value reads 0 and gives
     * false, unless test mode enables the forced-request flag.
     */
    private suspend fun shouldRequestRequiredConsent(): Boolean {
        val hasRequestedConsent = (settingProvider as SamsungAccountSettingProviderImpl).preferences
            .getLong("pref_key_sa_consent_timestamp", 0L).map {
                it > 0L
            }.first()
        return hasRequestedConsent || (
            TestUtils.isTestMode() && JsonParser.getBoolean(
                context, context.getString(R.string.PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT), false
            )
        )
    }

    private suspend fun updateRegionCountryCodeIfBlank(regionCountryCode: String?) {
        val provider = settingProvider as SamsungAccountSettingProviderImpl
        val accountCountryCode = provider.getMccCountry()
        // The stored country is only filled in when blank, never overwritten. A null cc3 is
        // written as is.
        if (accountCountryCode.isBlank()) {
            info("updateAccountMccCountryCode: $regionCountryCode")
            provider.preferences.putString("pref_key_sa_mcc_country", regionCountryCode)
        }
    }
}

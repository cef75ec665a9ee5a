/*
 * Prepares Samsung account sign-in data, one serialized run at a time, after a network check. It
 * refreshes the access token when needed, then enforces privacy-policy acceptance and
 * child-account age rules, then pushes the stored encrypted token to the game launcher service if
 * a pending-sync flag is set. Each step communicates failure by throwing a domain exception, and
 * invoke logs and rethrows it. Child status comes from UpdateChildAccountStatusUseCase or from a
 * birthday-based server request; the result is cached in the setting provider and read back by
 * later checks.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import androidx.core.content.edit
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.SamsungAccountSignInGate
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.model.SaGraduateChildAccountException
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.UpdateTokenInitializedException
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.logging.Forest
import app.util2.JsonParser
import request.UserAgeInvalidationRequest
import resource.ResourceError
import resource.ResourceSuccess
import app.flow.switching.SettingsRepositoryOps
import app.gamehome.support.TextUtils2
import app.util8.NetworkHelper
import app.util8.TestUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PrepareSamsungAccountSignInDataUseCase(
    private val context: Context,
    private val settingProvider: SamsungAccountSettingProvider,
    private val signInGate: SamsungAccountSignInGate,
    private val requestAccessTokenUseCase: RequestAccessTokenUseCase,
    private val updateChildAccountStatusUseCase: UpdateChildAccountStatusUseCase,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
) {
    /**
     * The steps run in this order, so a failure in any step skips all later ones.
     */
    suspend operator fun invoke() {
        // The whole preparation runs inside signInGate.serialize, with the blocking preference and
        // network work moved to Dispatchers.IO.
        signInGate.serialize {
            return@serialize withContext(Dispatchers.IO) {
                try {
                    if (NetworkHelper.isNetworkConnected(context).not()) {
                        throw NetworkNoConnectivityException()
                    }

                    refreshAccessTokenIfNeeded()
                    validatePnAgreement()
                    syncServerAccessTokenIfNeeded()
                } catch (e: Throwable) {
                    Forest.error("Failed to prepare account sign in data: $e")
                    throw e
                }
            }
        }
    }

    /**
     * Requests a new access token when the stored one is expired or no GUID is stored yet; in test
     * mode it can instead throw SaGraduateChildAccountException first.
     */
    private suspend fun refreshAccessTokenIfNeeded() {
        val testGraduateChildAccount =
            if (TestUtils.isTestMode()) {
                val key =
                    context.getString(R.string.PREF_KEY_TEST_SA_TRIGGER_GRADUATE_CHILD_ACCOUNT)
                val graduated =
                    JsonParser.getPrefBoolean(context, key, false)
                // The test flag is cleared once read, so a single setting of the flag triggers
                // exactly one exception.
                if (graduated) {
                    val prefs = context.getSharedPreferences(
                        JsonParser.getPrefFileName(context),
                        Context.MODE_PRIVATE
                    )
                    prefs.edit {
                        putBoolean(key, false)
                    }
                }
                graduated
            } else {
                false
            }

        if (testGraduateChildAccount) {
            Forest.info("Test mode: trigger SaGraduateChildAccountException")
            throw SaGraduateChildAccountException()
        }

        if (settingProvider.isAccessTokenExpired() || settingProvider.getGuid().isEmpty()) {
            Forest.info("Trying requestAccessToken")
            requestAccessTokenUseCase()
        }
    }

    /**
     * Sends the GUID, the encrypted access token and the API host to the game launcher service
     * only while pref_key_need_to_sync_sa is true, and clears that flag only on success, so a
     * failed sync is retried on the next sign-in preparation.
     */
    private suspend fun syncServerAccessTokenIfNeeded() {
        val needsSync = (settingProvider as SamsungAccountSettingProviderImpl).dataStore
            .getBoolean("pref_key_need_to_sync_sa", false).first()
        if (!needsSync) {
            Forest.info("Already AccessToken server sync")
            return
        }

        val guid = settingProvider.getGuid()
        val gameHomeAT = (settingProvider as SamsungAccountSettingProviderImpl).dataStore
            .getString("pref_key_samsung_account_encrypted_access_token", "").first()
        val hostName = settingProvider.getApiHost()

        val result = gameLauncherServiceRepository
            .sendAppStateRequest(guid, gameHomeAT, hostName)
            .firstResult()
        when (result) {
            is ResourceError -> {
                val error = result.error
                Forest.error("Failed to update token: $error")
                // When the error is UpdateTokenInitializedException, the child check runs first
                // and may throw AccountInvalidUserAgeException, which replaces the original error.
                if (error is UpdateTokenInitializedException) {
                    handleUpdateTokenInitialized()
                }

                (settingProvider as SamsungAccountSettingProviderImpl).dataStore.putBoolean(
                    "pref_key_data_delete_processing",
                    error is AccountProcessingToDeleteUserDataException
                )
                // Before rethrowing, pref_key_data_delete_processing is set to true only for
                // AccountProcessingToDeleteUserDataException and reset to false for every other
                // error.
                throw error
            }

            is ResourceSuccess -> {
                // The server's remaining expiry time in seconds becomes the new token expiry, and
                // both pending flags are cleared.
                settingProvider.setTokenExpiresIn(result.data.getRemainExpireTimeSec())
                (settingProvider as SamsungAccountSettingProviderImpl).dataStore
                    .putBoolean("pref_key_data_delete_processing", false)
                (settingProvider as SamsungAccountSettingProviderImpl).dataStore
                    .putBoolean("pref_key_need_to_sync_sa", false)
            }

            else -> {}
        }
    }

    /**
     * A privacy-policy read version of 0 means the policy has not been accepted; such a user is
     * rejected as a child when the status use case says CHILD, otherwise with
     * AccountInvalidAcceptanceException.
     */
    private suspend fun validatePnAgreement() {
        if (gameLauncherSettingRepository.getPpReadVersion() == 0) {
            val status = updateChildAccountStatusUseCase()
            if (status == SaChildUserStatus.CHILD) {
                Forest.info("Child SA Case")
                throw AccountInvalidUserAgeException()
            }
        }

        // The version is read again here, and a user who still has version 0 always ends in an
        // exception from this block, whichever branch applies.
        if (gameLauncherSettingRepository.getPpReadVersion() == 0) {
            ensureNotChildOrThrow(true)
            Forest.info("Not agreed pn user sign in info")
            throw AccountInvalidAcceptanceException()
        }
    }

    /**
     * Fetches child status from the server only when the cached status is UNKNOWN; a child user
     * always causes AccountInvalidUserAgeException.
     */
    private suspend fun ensureNotChildOrThrow(checkExpired: Boolean) {
        if (settingProvider.getLatestSaChildUserStatus() == SaChildUserStatus.UNKNOWN) {
            updateIsChildAccountFromServiceServer()
        }

        if (settingProvider.getChildrenUser()) {
            Forest.info("Child Account Case")
            if (checkExpired && settingProvider.isAccessTokenExpired()) {
                // An expired token is given an expiry of 86400, the same seconds unit stored on
                // sync success, which is one day.
                settingProvider.setTokenExpiresIn(86400)
            }
            throw AccountInvalidUserAgeException()
        }
    }

    /**
     * On a token-initialized error, a confirmed or server-derived child status resets the read
     * version to 0 and throws; any other status returns quietly.
     */
    private suspend fun handleUpdateTokenInitialized() {
        when (updateChildAccountStatusUseCase()) {
            SaChildUserStatus.CHILD -> {
                gameLauncherSettingRepository.setPpReadVersion(0, false)
                throw AccountInvalidUserAgeException()
            }

            SaChildUserStatus.UNKNOWN -> {
                updateIsChildAccountFromServiceServer()
                if (settingProvider.getChildrenUser()) {
                    gameLauncherSettingRepository.setPpReadVersion(0, false)
                    throw AccountInvalidUserAgeException()
                }
            }

            else -> {}
        }
    }

    /**
     * Failures are caught, logged and wrapped in the returned Result, which the callers here
     * ignore, so a failed lookup leaves the cached child flag unchanged.
     */
    private suspend fun updateIsChildAccountFromServiceServer(): Result<Unit> {
        return runCatching {
            val userBirthday = settingProvider.getUserBirthday()
            if (userBirthday == null) {
                Forest.info("user birthday is null")
                return@runCatching
            }

            val countryCode = (settingProvider as SamsungAccountSettingProviderImpl).dataStore
                .getString("pref_key_sa_sign_up_country", "").first()
            // With no sign-up country the request is skipped, and the stored child flag keeps its
            // previous value.
            if (!TextUtils2.isBlank(countryCode)) {
                // Locale.US symbols keep the digits ASCII, and the patterns zero-pad the values,
                // so year 987, month 3, day 7 become "0987", "03" and "07".
                val nf = DecimalFormatSymbols(Locale.US)
                val birthYear = DecimalFormat("0000", nf).format(userBirthday.year)
                val birthMonth = DecimalFormat("00", nf).format(userBirthday.month)
                val birthDay = DecimalFormat("00", nf).format(userBirthday.day)

                val repository = gameLauncherServiceRepository as GameLauncherServiceRepositoryImpl
                val result = UserAgeInvalidationRequest(
                    repository.apiService,
                    repository.requestConfig,
                    repository.context,
                    countryCode,
                    birthYear,
                    birthMonth,
                    birthDay
                ).asFlow().firstResult()
                // Only a successful response updates the stored child flag; an error result is
                // dropped without logging.
                if (result is ResourceSuccess) {
                    val isChildren = result.data.isChildren()
                    Forest.info("Update isChildAccount from server: $isChildren")
                    settingProvider.setChildrenUser(isChildren)
                }
            } else {
                Forest.info("countryCode is Blank")
            }
        }.onFailure {
            Forest.error("Failed to update isChildAccount: $it")
        }
    }

    companion object
}

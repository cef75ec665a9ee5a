/*
 * Decides whether the signed-in account may proceed, and throws a typed exception when it may not.
 * invoke() first makes sure a network is up and an access token exists. It then checks the privacy
 * notice read version and the child-account status. Last, it syncs the token with the service
 * server once, until a success clears the sync-required flag. Child status comes from the device
 * account, with the service server's birthday check as a fallback; the result is kept in
 * settingProvider.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.model.SignInData
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.UpdateTokenInitializedException
import com.samsung.android.game.gamehome.utility.NetworkUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.first

class GetSamsungAccountSignInDataUsecase(
    private val context: Context,
    private val settingProvider: AccountSettingService,
    private val requestAccessTokenTask: RequestAccessTokenTask,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameLauncherSettingRepository: SettingsRepositoryOps
) {
    suspend operator fun invoke(): Any {
        val result = runCatching {
            if (!NetworkUtil.isNetworkConnected(context)) throw NetworkNoConnectivityException()

            // A token is requested when clearAccessToken() reports true or no token is stored.
            // Only the first emission of the task's flow is awaited.
            val shouldRequestAccessToken = settingProvider.clearAccessToken() ||
                settingProvider.getAccessToken().isEmpty()
            if (shouldRequestAccessToken) {
                AppLogger2.i("Trying requestAccessToken")
                requestAccessTokenTask.invoke(Unit)
                    .first()
            }
        }
        // Exceptions thrown inside this block are not caught by runCatching. They leave invoke()
        // directly and skip the logging below.
        result.onSuccess {
            // isPnAgreementRequired() returns the same value at both call sites. So this block and
            // the next one either both run or are both skipped. For example, read version 0 runs
            // both, and read version 3 skips both.
            if (!isPnAgreementRequired()) {
                val isChildUserStatus = SamsungAccountUtil.getSaChildStatus(context)
                settingProvider.saveChildUserStatus(isChildUserStatus)
                if (isChildUserStatus == SaChildUserStatus.CHILD) {
                    AppLogger2.i("Child SA Case")
                    settingProvider.setLoggedIn(true)
                    throw AccountInvalidUserAgeException()
                }
            }

            // This point is reached only when the child check above passed. A child found here
            // throws the age exception; any other case throws the acceptance exception.
            if (!isPnAgreementRequired()) {
                ensureNotChildOrThrow(true)
                AppLogger2.i("Not agreed pn user sign in info")
                throw AccountInvalidAcceptanceException()
            }

            // After one successful sync, later calls return here without contacting the server
            // again.
            if (!settingProvider.isAccessTokenSyncRequired()) {
                AppLogger2.i("Already AccessToken server sync")
                return@onSuccess
            }

            val accessToken = settingProvider.getAccessToken()
            val userId = settingProvider.getGuid()
            val apiServerUrl = settingProvider.getApiServerUrl()
            when (val resource = gameLauncherServiceRepository.submitComment(userId, accessToken, apiServerUrl)
                .awaitFirstNonLoading()) {
                is LoadState.Error -> {
                    val error = resource.exception
                    AppLogger2.e("Failed to update token: $error")
                    // handleUpdateTokenInitialized() may throw the age exception itself. In that
                    // case the lines below do not run.
                    if (error is UpdateTokenInitializedException) {
                        handleUpdateTokenInitialized()
                    }
                    // The flag is set to true only for AccountProcessingToDeleteUserDataException
                    // and to false for any other error.
                    settingProvider.setProcessingToDeleteUserData(error is AccountProcessingToDeleteUserDataException)
                    throw error
                }
                is LoadState.Success -> {
                    settingProvider.saveAgeGroup(resource.data.remainExpireTimeSec)
                    settingProvider.setProcessingToDeleteUserData(false)
                    // Clearing the flag makes the next invoke() stop at the early return above.
                    settingProvider.setAccessTokenSyncRequired(false)
                }
                else -> {}
            }
        }
        // Only failures from the connectivity check or the token request reach this point.
        result.exceptionOrNull()?.let {
            AppLogger2.e("Failed to get account sign in info: $it")
            throw it
        }
        // On this path the block's result is Unit, because its last expression is an if without an
        // else.
        return result.getOrDefault(false)
    }

    /** Signs in as invoke() does and returns the account's guid and access token. */
    suspend fun getSignInData(): SignInData {
        // invoke() throws on every failure, so SignInData is built only after a pass that did not
        // throw. It holds the values stored at that moment.
        invoke()
        return SignInData(settingProvider.getGuid(), settingProvider.getAccessToken())
    }

    @Throws(AccountInvalidUserAgeException::class)
    private suspend fun ensureNotChildOrThrow(setTokenRemainIfExpired: Boolean) {
        // The returned status decides whether the server fallback runs. The child decision below
        // reads isChildUser().
        val saChildStatus = settingProvider.clearSession()

        if (saChildStatus == SaChildUserStatus.UNKNOWN) {
            updateIsChildAccountFromServiceServer()
        }

        if (settingProvider.isChildUser()) {
            AppLogger2.i("Child Account Case")
            if (setTokenRemainIfExpired) {
                // The age group is saved only when the caller asks for it and clearAccessToken()
                // reports true.
                if (settingProvider.clearAccessToken()) {
                    settingProvider.saveAgeGroup(86400)
                }
            }
            throw AccountInvalidUserAgeException()
        }
    }

    private suspend fun handleUpdateTokenInitialized() {
        val saChildStatus = SamsungAccountUtil.getSaChildStatus(context)

        if (saChildStatus == SaChildUserStatus.CHILD) {
            settingProvider.setLoggedIn(true)
            // Both branches throw through throwInvalidUserAge(), which resets the account state
            // first. A status that is neither CHILD nor UNKNOWN returns normally, and the caller
            // then rethrows its original error.
            throwInvalidUserAge()

        } else if (saChildStatus == SaChildUserStatus.UNKNOWN) {
            // Fall back to the service server's age check
            this.updateIsChildAccountFromServiceServer()
            if (settingProvider.isChildUser()) {
                throwInvalidUserAge()
            }
        }
    }

    private suspend fun isPnAgreementRequired(): Boolean {
        // The privacy notice's read version: 0 (never read on this device) makes the callers above
        // throw AccountInvalidAcceptanceException.
        val isAlreadyAgreed = gameLauncherSettingRepository.getPpReadVersion() == 0
        return !isAlreadyAgreed
    }

    /**
     * Returns Nothing, so the callers need no code after the call.
     */
    private suspend fun throwInvalidUserAge(): Nothing {
        gameLauncherSettingRepository.resetAccountState(false, 0)
        throw AccountInvalidUserAgeException()
    }

    /**
     * Failures are caught and logged here, and the callers ignore the returned Result. A failed or
     * skipped lookup leaves the stored child flag as it was for the isChildUser() check that
     * follows.
     */
    private suspend fun updateIsChildAccountFromServiceServer(): Result<Unit> {
        val result = runCatching {
            settingProvider.getConsentVersion()?.let { age ->
                val countryCode = settingProvider.getMarketingConsent()
                if (countryCode.isNullOrBlank()) {
                    AppLogger2.i("countryCode is Blank")
                } else {
                    // US symbols keep the digits ASCII whatever the device locale is. The patterns
                    // zero-pad, so yyyy 987 becomes "0987" and mm 3 becomes "03".
                    with(DecimalFormatSymbols(Locale.US)) {
                        val resource = gameLauncherServiceRepository.submitFeedback(
                                countryCode,
                                DecimalFormat("0000", this).format(age.yyyy),
                                DecimalFormat("00", this).format(age.mm),
                                DecimalFormat("00", this).format(age.dd)
                            ).awaitFirstNonLoading()
                        // Any result other than Success leaves the stored flag unchanged.
                        if (resource is LoadState.Success) {
                            val children = resource.data.isChildren
                            AppLogger2.i("Update isChildAccount from server: $children")
                            settingProvider.setLoggedIn(children)
                        }
                    }
                }
            } ?: run {
                AppLogger2.i("user birthday is null")
            }
        }
        result.exceptionOrNull()?.let {
            AppLogger2.e("Failed to update isChildAccount: $it")
        }
        return result
    }
}

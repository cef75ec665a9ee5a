/*
 * Builds a flow that works out the account status of the signed-in user. If a stored registered
 * flag is set and no refresh is forced, it emits REGISTERED at once. Otherwise it refreshes
 * sign-in data, then checks network, sign-in and child-account state, and maps a server status
 * code to an AccountUserStatus. canCheckTokenStatus reads the same repository to choose how the
 * code is obtained and how code 150 is treated. An AccountNoUserInformationException is retried
 * once after resetting token data, and the work runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.domain.usecase.user

import android.content.Context

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.domain.usecase.ResetTokenDataUseCase
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.InvalidUserException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.UpdateTokenInitializedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

class GetUserStatusUseCase(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase,
    private val serviceRepository: GameLauncherServiceRepository,
    private val resetTokenDataUseCase: ResetTokenDataUseCase,
) {

    /**
     * Each collection runs the whole block again, so a retry re-reads the stored flag and status.
     */
    suspend operator fun invoke(forceRefresh: Boolean) = flow {
        val isUserAccountRegistered = settingRepository.isUserAccountRegistered()

        if (forceRefresh || !isUserAccountRegistered) {
            // Failures of the sign-in data call are sorted by type. The listed ones are swallowed
            // so the check goes on, AccountNoUserInformationException is rethrown only when
            // canCheckTokenStatus is true, and any other exception propagates.
            runCatching {
                getSamsungAccountSignInDataUsecase()
            }.onFailure {
                AppLogger.error("Failed to get account info: $it")
                when (it) {
                    is AccountInvalidAcceptanceException -> {
                        AppLogger.info("not agreed local pn user")
                        // Storing UNKNOWN means a later REGISTERED server result will be saved by
                        // the final when.
                        settingRepository.saveAccountUserStatus(AccountUserStatus.UNKNOWN)
                    }

                    is AccountNoUserInformationException -> {
                        // Rethrowing here lets retryWhen reset token data and run the block once
                        // more.
                        if (canCheckTokenStatus()) {
                            throw it
                        }
                    }

                    is AccountInvalidUserAgeException -> {

                    }

                    is UpdateTokenInitializedException -> {

                    }

                    is AccountProcessingToDeleteUserDataException -> {

                    }

                    else -> throw it
                }
            }
        } else {
            AppLogger.info("Stored registered user")
            emit(AccountUserStatus.REGISTERED)
            return@flow
        }

        if (!NetworkUtil.isNetworkConnected(context)) {
            throw NetworkNoConnectivityException()
        }

        if (!SamsungAccountUtil.isSignedIn(context)) {
            throw AccountSignOutStatusException()
        }

        // Child accounts skip the server call, and the result depends only on the flag read at the
        // start.
        if (saSettingProvider.isChildAccount()) {
            AppLogger.info("ChildAccount user status / isUserAccountRegistered: $isUserAccountRegistered")

            if (isUserAccountRegistered) {
                emit(AccountUserStatus.REGISTERED)
            } else {
                emit(AccountUserStatus.NEW)
            }
            return@flow
        }

        // This is read before the server call, so the saving rule below compares against the value
        // stored before this run.
        val latestAccountUserStatus = settingRepository.getAccountUserStatus()
        AppLogger.info("Latest AccountUserStatus: $latestAccountUserStatus")

        // fetchAccountStatusCode is used only when canCheckTokenStatus is false; otherwise
        // getAccountStatusCode is used.
        val status = if (canCheckTokenStatus().not()) {
            serviceRepository.fetchAccountStatusCode()
        } else {
            serviceRepository.getAccountStatusCode()
        }

        AppLogger.info("isUserAccountRegistered: $isUserAccountRegistered / status: $status")

        val accountUserStatus = when (status) {
            "000" -> AccountUserStatus.REGISTERED
            "150" -> {
                // Code 150 becomes COMPLETED_DELETION only for a registered user or one already
                // stored as DELETING or COMPLETED_DELETION; any other user gets
                // InvalidUserException.
                if (canCheckTokenStatus().not()) {
                    throw InvalidUserException()
                }
                AccountUserStatus.COMPLETED_DELETION
            }

            "155" -> AccountUserStatus.DELETING
            "160" -> AccountUserStatus.NEW
            "600" -> {
                // Code 600 resets token data and throws. retryWhen then resets again and re-runs
                // on attempt 0, and lets the error reach catch on attempt 1.
                resetTokenDataUseCase()
                throw AccountNoUserInformationException()
            }

            else -> throw NetworkUnknownException()
        }

        // From UNKNOWN, only a REGISTERED result is stored. From REGISTERED, any result overwrites
        // it; for example, 155 stores DELETING. Other stored values are left as they are.
        when (latestAccountUserStatus) {
            AccountUserStatus.UNKNOWN -> {
                if (accountUserStatus == AccountUserStatus.REGISTERED) {
                    settingRepository.saveAccountUserStatus(accountUserStatus)
                }
            }

            AccountUserStatus.REGISTERED -> settingRepository.saveAccountUserStatus(accountUserStatus)
            else -> {}
        }

        emit(accountUserStatus)
    }.retryWhen { cause, attempt ->
        val canRetryUseCase = cause is AccountNoUserInformationException && attempt < 1

        AppLogger.error("Retrying to get user status / cause: $cause, attempt: $attempt, canRetryUseCase: $canRetryUseCase")

        if (canRetryUseCase) {
            resetTokenDataUseCase()
        }

        canRetryUseCase
    }.catch {
        // The exception is rethrown after logging, so collectors still receive it.
        AppLogger.error("Failed to get user status: $it")
        throw it
    }.flowOn(Dispatchers.IO)

    /**
     * Returns true for a registered user or one whose stored status is DELETING or
     * COMPLETED_DELETION. The repository is read on each call, so a result can differ within one
     * run.
     */
    private suspend fun canCheckTokenStatus(): Boolean {
        val isRegistered = settingRepository.isUserAccountRegistered()
        val latestAccountUserStatus = settingRepository.getAccountUserStatus()
        return isRegistered || (latestAccountUserStatus == AccountUserStatus.DELETING || latestAccountUserStatus == AccountUserStatus.COMPLETED_DELETION)
    }
}

/*
 * Works out the account's AccountUserStatus in two ordered steps. prepareAccountSignInData runs
 * the sign-in data use case first and lets some of its failures through. fetchAccountUserStatus
 * then maps a Success from the service to REGISTERED, and maps certain error exceptions to NEW,
 * DELETING or COMPLETED_DELETION. Other failures propagate, and an InvalidUserException resets
 * token data before it becomes a LoadState.Error. The settings repository must be a
 * GameLauncherSettingRepositoryImpl, because it is cast to that type wherever stored account
 * status is read or written.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import android.content.Context

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.domain.usecase.ResetTokenDataUseCase
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.InvalidUserException
import com.samsung.android.game.gamehome.utility.resource.NewUserStatusException
import com.samsung.android.game.gamehome.utility.resource.UpdateTokenInitializedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import logging.LogUtil

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

import app.flow.switching.SettingsRepositoryOps

/**
 * Resolves the account's user status; emits LoadState.Success holding an AccountUserStatus, or a
 * LoadState.Error.
 */
class GetUserStatusTask(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val signInDataUseCase: GetSamsungAccountSignInDataUsecase,
    private val serviceRepository: GameLauncherServiceRepository,
    private val resetTokenTask: ResetTokenDataUseCase,
) : UseCase<Boolean, LoadState<AccountUserStatus>>() {
    override fun createFlow(value: Boolean): Flow<LoadState<AccountUserStatus>> {
        return flow<LoadState<AccountUserStatus>> {
            // Sign-in data is prepared first; failures it tolerates are only logged, others end
            // the flow as a LoadState.Error.
            prepareAccountSignInData()
            // value is passed on as remember and picks which repository source decides the status.
            emit(LoadState.Success(fetchAccountUserStatus(value)))
        }.catch {
            // This catch resets token data only for InvalidUserException, then rethrows so the
            // next catch turns every failure into a LoadState.Error.
            if (it is InvalidUserException) {
                // resetTokenTask runs before the rethrow, so the token data is already reset by
                // the time the collector gets the error.
                resetTokenTask()
            }
            throw it
        }.catch {
            emit(LoadState.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * With remember true the status comes from the server token check; with false it comes from
     * the local settings stream. Both paths use the same exception mapping below.
     */
    private suspend fun fetchAccountUserStatus(remember: Boolean): AccountUserStatus {
        val result = if (remember) {
            serviceRepository.getTokenStatus().awaitFirstNonLoading()
        } else {
            serviceRepository.observeLocalSettings().awaitFirstNonLoading()
        }
        if (result is LoadState.Success<*>) {
            return AccountUserStatus.REGISTERED
        }
        // awaitFirstNonLoading skips Loading, so a non-success result is a LoadState.Error.
        return when (val throwable = (result as LoadState.Error).exception) {
            is NewUserStatusException -> AccountUserStatus.NEW
            is AccountProcessingToDeleteUserDataException -> AccountUserStatus.DELETING
            is UpdateTokenInitializedException -> {
                // The same UpdateTokenInitializedException gives COMPLETED_DELETION on the
                // token-status path but fails on the local path.
                if (remember) {
                    AccountUserStatus.COMPLETED_DELETION
                } else {
                    // This throw is the one failure that makes createFlow reset token data.
                    throw InvalidUserException()
                }
            }
            is AccountNoUserInformationException -> {
                // A new instance is thrown, so the LoadState.Error carries it rather than the
                // repository's exception.
                throw AccountNoUserInformationException()
            }
            else -> throw throwable
        }
    }

    /**
     * Tolerates several sign-in failures. AccountInvalidAcceptanceException stores UNKNOWN as the
     * latest status and continues. Age, token-initialized and deleting failures continue without
     * action. AccountNoUserInformationException stops the flow only when canCheckTokenStatus
     * returns true. Any other failure stops it.
     */
    private suspend fun prepareAccountSignInData() {
        runCatching {
            signInDataUseCase()
        }.onFailure {
            // Every failure is logged here first, including ones rethrown below.
            LogUtil.error("Failed to get account info: $it")
            when (it) {
                is AccountInvalidAcceptanceException -> {
                    LogUtil.info("not agreed local pn user")
                    (settingRepository as GameLauncherSettingRepositoryImpl)
                        .setLatestAccountUserStatus(status = AccountUserStatus.UNKNOWN)
                }
                is AccountInvalidUserAgeException,
                is UpdateTokenInitializedException,
                is AccountProcessingToDeleteUserDataException  -> Unit
                is AccountNoUserInformationException -> {
                    // For example, an unregistered account whose last stored status is NEW has
                    // this failure swallowed, and fetchAccountUserStatus still runs.
                    if (canCheckTokenStatus()) {
                        throw it
                    }
                }
                else -> throw it
            }
        }
    }

    /**
     * Reads two stored values: whether the account is registered, and the latest recorded
     * AccountUserStatus.
     */
    private suspend fun canCheckTokenStatus() : Boolean {
        val settingRepositoryImpl = settingRepository as GameLauncherSettingRepositoryImpl
        val isRegisteredUser = settingRepositoryImpl.isUserAccountRegistered()
        val restorable = settingRepositoryImpl.getLatestAccountUserStatus().let {
            it == AccountUserStatus.DELETING ||
                it == AccountUserStatus.COMPLETED_DELETION
        }
        // True when either check holds. For example, an unregistered account whose last status was
        // COMPLETED_DELETION returns true.
        return isRegisteredUser || restorable
    }
}

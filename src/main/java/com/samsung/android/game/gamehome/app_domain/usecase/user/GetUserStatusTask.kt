package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import android.content.Context

import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.ResetTokenDataTask
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response.GetTokenStatusDirectResponse
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.firstResult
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import logging.LogUtil

import model.Resource
import model.ResourceError
import model.ResourceSuccess

import app.repository.fetch.RemoteFetchTask

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

import app.flow.switching.SettingsRepositoryOps

/**
 * Resolves the account's user status; emits ResourceSuccess holding an AccountUserStatus, or a
 * ResourceError.
 */
class GetUserStatusTask(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val signInDataUseCase: PrepareSamsungAccountSignInDataUseCase,
    private val serviceRepository: GameLauncherServiceRepository,
    private val resetTokenTask: ResetTokenDataTask,
) : UseCase<Boolean, Resource<*>>() {
    override fun createFlow(value: Boolean): Flow<Resource<*>> {
        return flow {
            // Sign-in data is prepared first; failures it tolerates are only logged, others end
            // the flow as a ResourceError.
            prepareAccountSignInData()
            emit(ResourceSuccess(fetchAccountUserStatus(value)))
        }.catch {
            // This catch resets token data only for InvalidUserException, then rethrows so the
            // next catch turns every failure into a ResourceError.
            if (it is InvalidUserException) {
                resetTokenTask(Unit).collect()
            }
            throw it
        }.catch {
            emit(ResourceError(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A success from either call means REGISTERED; known error types map to other statuses, the
     * rest are rethrown.
     */
    private suspend fun fetchAccountUserStatus(remember: Boolean): AccountUserStatus {
        val result = if (remember) {
            GetTokenStatusDirectResponse((serviceRepository as GameLauncherServiceRepositoryImpl).serviceApi)
                .asFlow().firstResult()
        } else {
            RemoteFetchTask((serviceRepository as GameLauncherServiceRepositoryImpl).serviceApi, 8)
                .asFlow().firstResult()
        }
        if (result is ResourceSuccess<*>) {
            return AccountUserStatus.REGISTERED
        }
        // A non-success result is cast to ResourceError; any other Resource type would throw
        // ClassCastException here.
        return when (val throwable = (result as ResourceError).throwable) {
            is NewUserStatusException -> AccountUserStatus.NEW
            is AccountProcessingToDeleteUserDataException -> AccountUserStatus.DELETING
            is UpdateTokenInitializedException -> {
                // Only the remember path maps this to COMPLETED_DELETION; otherwise
                // InvalidUserException triggers the token reset in doTask.
                if (remember) {
                    AccountUserStatus.COMPLETED_DELETION
                } else {
                    throw InvalidUserException()
                }
            }
            is AccountNoUserInformationException -> {
                throw AccountNoUserInformationException()
            }
            else -> throw throwable
        }
    }

    /**
     * Invalid acceptance records UNKNOWN status; invalid age, token initialized and deleting are
     * tolerated. Missing user information is rethrown only when token status can be checked;
     * anything else is rethrown.
     */
    private suspend fun prepareAccountSignInData() {
        runCatching {
            signInDataUseCase()
        }.onFailure {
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
                    if (canCheckTokenStatus()) {
                        throw it
                    }
                }
                else -> throw it
            }
        }
    }

    /**
     * True when the account is stored as registered or its last status is DELETING or
     * COMPLETED_DELETION.
     */
    private suspend fun canCheckTokenStatus() : Boolean {
        val settingRepositoryImpl = settingRepository as GameLauncherSettingRepositoryImpl
        val isRegisteredUser = settingRepositoryImpl.isUserAccountRegistered()
        val restorable = settingRepositoryImpl.getLatestAccountUserStatus().let {
            it == AccountUserStatus.DELETING ||
                it == AccountUserStatus.COMPLETED_DELETION
        }
        return isRegisteredUser || restorable
    }
}

/*
 * Asks the game launcher service to reset the signed-in user's account data and reports the
 * outcome as a Resource<Unit>. doTask checks connectivity and stored credentials and fails early
 * with an error result if either check fails. Otherwise it starts the request and returns liveData
 * at once, and onResetResult later maps the response into that same liveData.
 */
package com.samsung.android.game.gamehome.account.domain

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class CheckSamsungAccountResetConditionTask(initValue: Unit) :
    UseCase<Resource<Unit>, Unit>(initValue) {
    private val accountSettings: AccountSettings by inject()
    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val context: Context by inject()

    // An account without user information on the server counts as a successful reset
    private fun onResetResult(result: Resource<*>) {
        // A result that is neither an error nor a success matches no branch and posts nothing, so
        // liveData keeps its earlier value.
        when {
            result.isError() -> {
                if (result.error is AccountNoUserInformationException) {
                    Logger.info("AccountData reset success")
                    postResult(Resource.success(Unit))
                } else {
                    postResult(Resource.error(result.error))
                }
            }
            result.isSuccess() -> {
                Logger.info("AccountData reset success")
                postResult(Resource.success(Unit))
            }
        }
    }

    /**
     * Returns liveData in every branch. On the early exits it already holds the error; otherwise
     * the result arrives later through onResetResult.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        if (!NetworkUtils.isConnected(context)) {
            setResult(Resource.error(NetworkNoConnectivityException()))
            return liveData
        }

        val userId = accountSettings.userId
        val token = accountSettings.accessToken

        // If either value is empty, there is no usable stored sign-in and no request is sent. The
        // network check runs first, so an offline device reports NetworkNoConnectivityException
        // even without credentials.
        if (userId.isEmpty() || token.isEmpty()) {
            setResult(Resource.error(NotSupportedStateException()))
            return liveData
        }


        gameLauncherRepository.requestAccountReset(
            userId,
            token
        ).asStatusLiveData().observeResultOnce { result -> onResetResult(result) }

        return liveData
    }
}

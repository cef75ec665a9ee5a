/*
 * Fetches Samsung account credentials on IO coroutines and reports each outcome to one registered
 * callback. requestAuth reads an auth code pair and requestToken reads sign-in data. Each success
 * passes the new fields to tokenStore and reports READY_AUTH or READY_TOKEN. Each failure goes
 * through notifyError, which clears tokenStore and reports ERROR. Both paths reset
 * passwordRequired first and set it again only for SaPasswordRequiredException. A callback must be
 * set before a request finishes, or the state change is dropped.
 */
package com.samsung.android.game.gamehome.discord.data.sso

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountAuthCodeUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.model.SaPasswordRequiredException
import com.samsung.android.game.gamehome.account.model.SignInData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class SaServiceConnector(
    private val mExecutors: AppExecutors,
    private val accountSettingProvider: SamsungAccountSettingProvider,
    val getSamsungAccountAuthCodeUseCase: GetSamsungAccountAuthCodeUseCase,
    val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) {
    interface Callback {
        fun onStateChanged(state: DataState)
        fun onBusyChanged(busy: Boolean)
    }

    enum class DataState {
        READY_TOKEN,
        READY_AUTH,
        ERROR,
    }

    /**
     * Shared by both request paths. Each success passes a partial SaUserInfo to apply, with null
     * in the positions that path does not supply, and notifyError clears it.
     */
    val tokenStore = SaUserInfo()

    // Set when the Samsung account asks for the password again
    private val passwordRequired = AtomicBoolean()

    private var callback: Callback? = null
    private var requesting = false
    /**
     * Replaces any earlier callback and immediately tells the new one that the connector is busy.
     */
    fun setCallback(callback: Callback) {
        Logger.trace()

        this.callback = callback
        callback.onBusyChanged(true)
    }

    fun resetRequesting() {
        Logger.trace()
        if (requesting) {
            requesting = false
        }
    }

    fun isPasswordRequired(): Boolean {
        Logger.info(" " + passwordRequired.get())
        return passwordRequired.get()
    }

    private fun handleError(e: Throwable) {
        Logger.error("error occurs  " + e)
        if (e is SaPasswordRequiredException) {
            passwordRequired.set(true)
        }
        notifyError(false)
    }

    /**
     * Any result that is not SignInData is reported as an error. Only the guid comes from the
     * result; the access token and API host are read from accountSettingProvider at this moment.
     */
    private suspend fun processSuccess(state: DataState, data: Any) {
        if (data !is SignInData) {
            Logger.error("data is empty")
            notifyError(false)
            return
        }
        val newStash: String = accountSettingProvider.getAccessToken()
        val newGuid: String = data.guid
        val newResult: String = accountSettingProvider.getApiHost()
        tokenStore.apply(SaUserInfo(null, newGuid, null, newStash, newResult, null))
        callback?.onStateChanged(state)
    }

    /**
     * fromToken is only logged. Every caller shown keeps the default state, so every failure
     * reaches the callback as ERROR.
     */
    fun notifyError(fromToken: Boolean, state: DataState = DataState.ERROR) {
        Logger.debug(" from token: $fromToken")
        Logger.error("reportError ")
        tokenStore.clear()
        callback?.onStateChanged(state)
    }

    fun requestAuth() {
        // Each call builds a fresh IO scope, so repeated calls run concurrently and the callback
        // is invoked on an IO thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            Logger.trace()
            runCatching {
                // Only the first emission of the flow is used. Its first and second values go into
                // the third and sixth SaUserInfo positions.
                getSamsungAccountAuthCodeUseCase.invoke().first()
            }.onSuccess { data ->
                Logger.debug("requestAuth $data")
                passwordRequired.set(false)
                tokenStore.apply(
                    SaUserInfo(null, null, data.first, null, null, data.second)
                )
                callback?.onStateChanged(DataState.READY_AUTH)
            }.onFailure {
                Logger.error("error occurs  ${it.localizedMessage}")
                // Resetting before the type check stops an earlier password-required flag from
                // surviving a different kind of error.
                passwordRequired.set(false)
                if (it is SaPasswordRequiredException) {
                    passwordRequired.set(true)
                }
                notifyError(false)
            }
        }
    }

    fun requestToken() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            runCatching {
                getSamsungAccountSignInDataUsecase.getSignInData()
            }.onSuccess { data ->
                passwordRequired.set(false)
                processSuccess(DataState.READY_TOKEN, data)
            }.onFailure {
                // handleError sets the flag back to true only for SaPasswordRequiredException.
                passwordRequired.set(false)
                handleError(it)
            }

        }
    }
}

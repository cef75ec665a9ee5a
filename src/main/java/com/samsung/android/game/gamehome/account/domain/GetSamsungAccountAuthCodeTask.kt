/*
 * Requests a Samsung account auth code and its auth server URL through AccountManager and exposes
 * them as a Resource<Pair<String, String>>. doTask sets loading and fails immediately if no
 * account is signed in. Otherwise it subscribes to requestAuthCode and writes either success or a
 * mapped error into liveData. The subscription is registered with addDisposable, and onCleared
 * cancels and releases the AccountManager.
 */
package com.samsung.android.game.gamehome.account.domain

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.manager.AccountManager
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.UnknownException

import org.koin.core.component.inject

class GetSamsungAccountAuthCodeTask(initValue: Unit) : UseCase<Resource<Pair<String, String>>, Unit>(initValue) {
    private val context: Context by inject()
    private val accountManager: AccountManager by inject()

    /**
     * Maps a failure to an SAResultException built from its message. A throwable with a null
     * message becomes SaUnknownException.
     */
    private fun Throwable.toSaException(): SAResultException {
        val error = this.message ?: return SaUnknownException()
        return SAResultException.create(error)
    }

    override fun onCleared() {
        super.onCleared()

        accountManager.cancelAll()
        accountManager.release()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Pair<String, String>>> {
        // Loading is written before the sign-in check, so a user who is not signed in sees loading
        // followed by the error.
        liveData.value = Resource.loading()

        if (!AccountUtil.isSignedIn(context)) {
            Logger.error("Samsung account not signed")
            liveData.value = Resource.error(SaIsNotSignedException())
            return liveData
        }

        val disposable = accountManager.requestAuthCode().subscribe(
            {
                val authServerUrl = it.getString("auth_server_url")
                val authCode = it.getString("authcode")
                // Both strings must be non-null and non-empty. The pair holds the auth code first
                // and the auth server URL second, and a response missing either one yields
                // UnknownException.
                if (!authCode.isNullOrEmpty() && !authServerUrl.isNullOrEmpty()) {
                    liveData.value = Resource.success(authCode to authServerUrl)
                } else {
                    Logger.error("Samsung account Invalid data")
                    liveData.value = Resource.error(UnknownException())
                }
            },
            {
                Logger.error("AccessToken getting failed: $it")
                liveData.value = Resource.error(it.toSaException())
            }
        )
        addDisposable(disposable)
        return liveData
    }
}

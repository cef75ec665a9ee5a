/*
 * Signs the user in with a Samsung account and emits an Account through the use case's liveData.
 * doTask first checks that an account is signed in and that the stored age flag is valid. It then
 * fetches an access token bundle from AccountManager, stores the token, server URL and login id,
 * and RSA-encrypts the token. If a guid is already stored, it emits that account at once;
 * otherwise it calls the sign-in endpoint and stores the returned guid and expiry. Several failure
 * paths run ResetAccountDataTask before posting their error.
 */
package com.samsung.android.game.gamehome.account.domain

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.manager.AccountManager
import com.samsung.android.game.gamehome.account.model.Account
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaInvalidEncryptionException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.utility.RsaEncryptor
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.UnknownException

import io.reactivex.disposables.Disposable

import org.koin.core.component.inject

class GetSamsungAccountSignInDataTask(unit: Unit) : UseCase<Resource2<Account>, Unit>(unit) {
    private val context: Context by inject()
    private val accountManager: AccountManager by inject()
    private val accountSetting: AccountSettings by inject()
    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    /**
     * Set from the return value of requestAccessToken, so the token callback can dispose its own
     * subscription.
     */
    private var accessTokenDisposable: Disposable? = null

    /**
     * Returns liveData right away; apart from the invalid-age error, every outcome reaches it
     * later through callbacks.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<Account>> {
        if (!AccountUtil.isSamsungAccountSigned(context)) {
            Logger.e("Samsung account not signed")
            // The error is posted only after the reset task stops loading, so this path does not
            // emit synchronously.
            resetAccountAndFail(SaIsNotSignedException())
            return liveData
        }

        // Fails without resetting account data and without emitting loading first.
        if (accountSetting.isInvalidUserAge) {
            setResult(Resource2.error(AccountInvalidUserAgeException()))
            return liveData
        }

        // Loading is emitted only once both precondition checks have passed.
        setResult(Resource2.loading())

        accessTokenDisposable = requestAccessToken { res ->
            // The token request is finished: drop the subscription and the account service connection
            accessTokenDisposable?.dispose()

            accountManager.disconnect()
            accountManager.release()

            // On success, requestAccessToken always wraps the bundle, so data is non-null here.
            if (res.isSuccess()) {
                val bundle = res.data!!
                val accessToken = bundle.getString("access_token")
                val apiServerUrl = bundle.getString("api_server_url")
                val loginId = bundle.getString("login_id")
                // A null or blank login id leaves the previously stored one in place.
                if (!loginId.isNullOrBlank()) {
                    accountSetting.setLoginId(loginId)
                }

                // Nothing from this bundle except the login id is stored until both values are
                // present.
                if (accessToken.isNullOrEmpty() || apiServerUrl.isNullOrEmpty()) {
                    Logger.e("Samsung account Invalid data")
                    resetAccountAndFail(UnknownException())
                    return@requestAccessToken
                }

                accountSetting.setAccessToken(accessToken)
                accountSetting.setApiServerUrl(apiServerUrl)

                // The plain token and URL are already stored when encryption is attempted, so a
                // failure here still leaves them in settings until the reset runs.
                val encryptedAccessToken = RsaEncryptor.encrypt(accessToken)
                if (encryptedAccessToken.isNullOrEmpty()) {
                    Logger.e("Samsung account encryptedAccessToken Invalid data")
                    resetAccountAndFail(SaInvalidEncryptionException())
                    return@requestAccessToken
                }

                // With a stored guid, success is emitted from the stored settings and the sign-in
                // request is skipped entirely.
                if (accountSetting.hasGuid()) {
                    val newAccount = Account(accountSetting.getGuid(), accountSetting.getLoginId())
                    setResult(Resource2.success(newAccount))
                    return@requestAccessToken
                }

                requestSignIn(encryptedAccessToken, apiServerUrl) { resource ->
                    if (resource.isError()) {
                        // The deleting flag becomes true only for
                        // AccountProcessingToDeleteUserDataException; any other error clears it.
                        // This path posts the error without resetting account data.
                        accountSetting.setDeletingUserData(resource.exception is AccountProcessingToDeleteUserDataException)
                        postResult(Resource2.error(resource.exception))
                        return@requestSignIn
                    }

                    accountSetting.setDeletingUserData(false)

                    // A success that carries no response body falls through the elvis branch and
                    // fails with NetworkNoDisplayDataException.
                    resource.data?.let { response ->
                        val guid = response.guid
                        val expressIn = response.expressIn

                        // Both fields are required; the resulting exception is built from the
                        // response's result code.
                        if (guid == null || expressIn == null) {
                            Logger.e("code = ${response.resultCode}, description = ${response.description}")
                            resetAccountAndFail(SAResultException.fromMessage(response.resultCode))
                            return@let
                        }

                        // The guid and encrypted token are stored before expiry is parsed, so they
                        // are already saved if parsing fails below.
                        accountSetting.setGuid(guid)
                        accountSetting.setEncryptedAccessToken(encryptedAccessToken)
                        try {
                            // For example, "3600" is stored as 3600, while "abc" or "9999999999"
                            // (outside Int range) throws NumberFormatException.
                            accountSetting.setExpresIn(expressIn.toInt())

                        } catch (e: NumberFormatException) {
                            Logger.e("expressIn exception: ${e.message}")
                            resetAccountAndFail(SAResultException.fromMessage(response.resultCode))
                            return@requestSignIn
                        }
                        // The second field is the stored login id, as on the stored-guid
                        // path.
                        val account = Account(guid, accountSetting.getLoginId())
                        postResult(Resource2.success(account))

                    } ?: postResult(Resource2.error(NetworkNoDisplayDataException()))
                }
            } else {
                postResult(Resource2.error(res.exception))
            }
        }

        return liveData
    }

    /**
     * The error is posted once the reset result is no longer loading, whether the reset succeeded
     * or failed.
     */
    private fun resetAccountAndFail(exception: Exception) {
        val resetAccount = ResetAccountDataTask(Unit)
        UseCaseRunner.executeUseCase(resetAccount) {
            if (!it.isLoading()) {
                postResult(Resource2.error(exception))
            }
        }
    }

    /**
     * Loading states are filtered out, so onResult receives only the final success or error
     * resource.
     */
    private fun requestSignIn(encryptedAccessToken: String, apiServerUrl: String, onResult: (Resource2<GetSignInResponse>) -> Unit) {
        val signInSource = gameLauncherRepository.observeUserSignIn(encryptedAccessToken, apiServerUrl).asResourceLiveData()
        UseCaseRunner.executeObservable(signInSource) {
            if (!it.isLoading()) {
                onResult(it)
            }
        }
    }

    /**
     * Maps the token stream onto Resource2: a bundle becomes success, and a throwable becomes an
     * SAResultException error.
     */
    private fun requestAccessToken(response: (Resource2<Bundle>) -> Unit): Disposable {
        return accountManager.fetchAccessToken()
                .subscribe({
                    response(Resource2.success(it)) },
                        {
                            Logger.e("AccessToken getting failed: $it")
                            response(Resource2.error(it.toSaResultException()))
                        })
    }

    /**
     * A throwable with a message is mapped by that message text; one without a message becomes
     * SaUnknownException.
     */
    private fun Throwable.toSaResultException(): SAResultException {
        return this.message?.let {
            SAResultException.fromMessage(it)
        } ?: run {
            SaUnknownException()
        }
    }
}

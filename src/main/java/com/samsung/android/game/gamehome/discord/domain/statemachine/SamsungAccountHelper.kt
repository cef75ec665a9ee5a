/*
 * Drives sign-in to a Samsung account and fetching its access token, reporting the outcome through
 * one stored ResultListener. startSignIn stores the listener, and launchSignIn either starts an
 * account activity for a result or, when the account is ready, asks SaRepository for an auth token
 * and then an access token. The hosting activity must forward its results to onActivityResult.
 * That method continues the linking on success, or clears the cached token and reports false on
 * failure. The request paths end in storeAccessTokenIfReady, which reads the user info, saves it
 * in AuthRepository, hands the token to the TokenHandler and fires the listener.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.sso.SaRepository
import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SamsungAccountHelper(
    private val authRepository: AuthRepository,
    private val saRepository: SaRepository,
) {
    interface ResultListener {
        fun onResult(result: Boolean)
    }
    interface TokenHandler {
        suspend fun handleToken(token: String?)
    }

    /**
     * Set by startSignIn and cleared by notifyCallback, so a listener hears at most one result; a
     * second startSignIn before a result replaces the first listener.
     */
    private var resultCallback: ResultListener? = null

    fun getSsoToken(): SaUserInfo {
        return saRepository.getUserInfo()
    }

    fun isSsoLoggedIn(): Boolean {
        return saRepository.isLogInAgain()
    }

    fun isSaReady(context: Context): Boolean {
        Logger.trace()
        // True only when the account exists on the device and does not ask for its password again.
        return DiscordUtils.isSamsungAccountPresent(context) && !isSsoLoggedIn()
    }

    /**
     * Used when the account must sign in again; a cached token, if any, is sent as
     * expired_access_token, and with none that extra is left out.
     */
    fun createAddAccountIntent(activity: Activity): Intent {
        val intent = Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN")
            .putExtra("client_id", SA_CLIENT_ID)
            .putExtra("client_secret", "")
            .putExtra("mypackage",activity.packageName)
            .putExtra("OSP_VER", "OSP_02")
            .putExtra("MODE", "ADD_ACCOUNT")
        intent.putExtra("progress_theme", "light")
        authRepository.getCachedSamsungAccountToken()?.let {
            intent.putExtra("expired_access_token", it)
        }
        intent.setPackage("com.sybebex.app.signin")

        return intent
    }

    fun launchSignIn(activity: FragmentActivity) {
        Logger.trace()

        // Not ready means the account is absent or asks for its password again; both cases go
        // through an activity whose result comes back through onActivityResult.
        if (!isSaReady(activity)) {
            startAddAccount(activity)
        } else {
            proceedSaLoggedWebLinking()
        }
    }

    fun startSignIn(activity: FragmentActivity, callback: ResultListener?) {
        Logger.trace()
        resultCallback = callback
        launchSignIn(activity)
    }

    fun notifyCallback(result: Boolean) {
        Logger.warn(" $result $resultCallback")

        resultCallback?.onResult(result)
        // Clearing after the call stops a later notifyCallback from reaching the same listener
        // twice; with no listener stored, the result is only logged.
        resultCallback = null
    }

    fun onActivityResult(appContext: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.info("onActivityResult $requestCode res $resultCode")

        when {
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_SA_SIGN_IN -> {
                Logger.info("SA signed in: ${isSaReady(appContext)}")

                proceedSaLoggedWebLinking()
            }

            resultCode != Activity.RESULT_OK && requestCode == REQUEST_SA_SIGN_IN -> {
                // For example, extras without error_message give "", while null data or no extras
                // give "unknown".
                val error = data?.extras?.let { it.getString("error_message") ?: "" } ?: "unknown"
                Logger.warn("SignIn $error")

                // Clearing the token suspends, so it runs in the activity's lifecycleScope; if the
                // activity is destroyed first, the coroutine is cancelled and the listener is not
                // told.
                appContext.lifecycleScope.launch {
                    authRepository.clearSamsungAccountToken()
                    notifyCallback(false)
                }
                return
            }

            // Failed results for other request codes are ignored; successful ones only reach the
            // trace log.
            resultCode != Activity.RESULT_OK -> return
        }

        Logger.trace()
    }

    fun proceedSaLoggedWebLinking() {
        Logger.trace()

        // The access token is requested only after the auth token succeeds. Its result flag is
        // only logged, and storeAccessTokenIfReady decides success by whether the user info holds
        // a token.
        saRepository.requestSaAuthToken {
            Logger.info(" : $it")

            if (it) {
                saRepository.requestSaAccessToken { result ->
                    Logger.info(" : $result")

                    CoroutineScope(Dispatchers.Default).launch {
                        storeAccessTokenIfReady(null)
                    }
                }
            } else {
                notifyCallback(false)
            }
        }
    }

    private fun startAddAccount(activity: FragmentActivity) {
        Logger.trace()

        // When the account asks for its password again, ask for a fresh access token and pass along the expired one;
        // otherwise start the plain add-account flow.
        if (isSsoLoggedIn() && DiscordUtils.isSamsungAccountPresent(activity)) {
            try {
                activity.startActivityForResult(createAddAccountIntent(activity), REQUEST_SA_SIGN_IN)
            } catch (ex: Exception) {
                Logger.e(ex)
                // A failed launch is fed back as a cancelled result, so the cached token is
                // cleared and the listener gets false instead of waiting forever.
                onActivityResult(activity, REQUEST_SA_SIGN_IN, Activity.RESULT_CANCELED, null)
            }
        } else {
            val intent = Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT")
            intent.putExtra("client_id", SA_CLIENT_ID)
            intent.putExtra("mypackage", activity.packageName)
            intent.putExtra("OSP_VER", "OSP_02")
            intent.putExtra("MODE", "ADD_ACCOUNT")
            try {
                activity.startActivityForResult(intent, REQUEST_SA_SIGN_IN)
            } catch (ex: Exception) {
                Logger.e(ex)
                onActivityResult(activity, REQUEST_SA_SIGN_IN, Activity.RESULT_CANCELED, null)
            }
        }
    }

    suspend fun getSaAccessToken(context: Context, tokenHandler: TokenHandler?): Boolean {
        Logger.trace()

        if (!isSaReady(context)) {
            Logger.info("not logged - can not get data")
            return false
        }

        // A new request is skipped only when both the cached and current tokens are non-null; the
        // handler then gets the current token and the listener is not touched.
        if (authRepository.getCachedSamsungAccountToken() != null) {
            if (authRepository.getSamsungAccountToken() != null) {
                if (tokenHandler != null) {
                    tokenHandler.handleToken(authRepository.getSamsungAccountToken())
                } else {
                    return true
                }

                return true
            }
        }

        // While retries remain, the token is requested again in the background and true is
        // returned at once; the handler is called later from forceRequestSaToken.
        if (authRepository.hasRetriesLeft()) {
            forceRequestSaToken(tokenHandler)
            return true
        }

        Logger.warn("unable to re-request SA token")
        // With no retries left, whatever token the user info already holds is used.
        storeAccessTokenIfReady(tokenHandler)

        return true
    }

    fun forceRequestSaToken(tokenHandler: TokenHandler?) {
        saRepository.requestSaAccessToken { result ->
            CoroutineScope(Dispatchers.IO).launch {
                if (result) {
                    Logger.debug(" success")
                } else {
                    Logger.debug(" failed")
                    // A failed request drops the stored token, but storeAccessTokenIfReady still
                    // runs and succeeds if the user info still carries a token.
                    authRepository.clearSamsungAccountToken()
                }

                storeAccessTokenIfReady(tokenHandler)
            }
        }
    }

    private suspend fun storeAccessTokenIfReady(tokenHandler: TokenHandler?) {
        Logger.trace()
        val ssoInfo = saRepository.getUserInfo()

        // Only the presence of the access token decides success; what gets saved is the user id
        // and host name, not the token itself.
        ssoInfo.mAccessToken?.let { token ->
            Logger.info(" $ssoInfo")

            authRepository.setSamsungAccountToken(ssoInfo.mUserId, ssoInfo.mAuthHostName)
            tokenHandler?.handleToken(token)
            notifyCallback(true)
        } ?: run {
            Logger.warn("unable to get token")
            // The listener hears false before the handler receives null.
            notifyCallback(false)
            tokenHandler?.handleToken(null)
        }
    }

    companion object {
        private const val REQUEST_SA_SIGN_IN = 348
        private const val SA_CLIENT_ID = "YOUR_SA_CLIENT_ID"
    }
}

/*
 * Brings the Smax SDK to a signed-in state for the registered Samsung account and returns a
 * Boolean to callers that suspend. invoke checks a flag and suspends the caller. It parks the
 * caller's continuation in pendingRequests and starts startInit on the main dispatcher. startInit
 * resets Smax when no account is registered, refreshes an expired access token, or goes straight
 * to startSmax. startSmax initialises the SDK if needed, then either accepts a valid JWT or calls
 * signIn. Every result reaches the callback, which resumes the parked continuation only if it can
 * still remove it from the list.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.sdk.gmp.Smax
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogUtil
import app.util8.DeviceInfo
import java.util.Collections
import java.util.Locale

class InitSmaxUseCase(
    val context: Context,
    val smpProvider: GmpLocalRepository,
    val smaxProvider: GmpAccountSource,
    val gmpParametersProvider: GmpParametersProvider,
    val samsungAccountSettingProvider: AccountSettingService,
    val prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase
) {
    /**
     * Collects the client secret, location codes, app version, device serial and IDs, sales code,
     * time and locale language, then passes them by position to Smax.init.
     */
    suspend fun initSmax(): Boolean {
        // The first server URL is used when the GMP test preference is enabled
        val serverType = smaxProvider.getAccountId()
        val clientSecret = gmpParametersProvider.clientSecret
        val locationInfo = gmpParametersProvider.getLocationInfo()
        val appVersion = AppInfoUtil.getVersionName(gmpParametersProvider.context, "com.samsung.android.game.gamehome")
        val deviceSerial = Build.getSerial()
        // The timestamp is whole epoch seconds as text, so 12345678 ms becomes "12345".
        return Smax.init(
            serverType, clientSecret, locationInfo.cc2,
            appVersion, deviceSerial, gmpParametersProvider.getDeviceId(),
            DeviceInfo.getTestAwareSalesCode(gmpParametersProvider.context), (System.currentTimeMillis() / 1000).toString(),
            Locale.getDefault().language, locationInfo.mcc, gmpParametersProvider.getSimCountry()
        )
    }

    suspend operator fun invoke(force: Boolean): Boolean {
        // The Smax feature flag (HOME_SMAX_SUPPORT)
        val isEnabled = smaxProvider.loadAccount()
        LogUtil.debug("feature is enabled = $isEnabled")
        // When the flag is off, the caller gets false at once, without suspending or touching the
        // SDK.
        if (!isEnabled) {
            return false
        }
        return suspendCancellableCoroutine { continuation ->
            LogUtil.debug("start, $force")
            val requestData = continuation
            // A cancelled caller is dropped from the list, so a later result finds nothing to
            // resume.
            continuation.invokeOnCancellation {
                pendingRequests.remove(requestData)
            }
            LogUtil.debug("size = ${pendingRequests.size}")
            // The block only starts the work and returns. The caller stays suspended until the
            // callback below resumes it.
            CoroutineScope(Dispatchers.Main).launch {
                pendingRequests.add(requestData)
                // Removing the request claims the right to resume it, so it is resumed at most once.
                startInit(force) { result ->
                    if (pendingRequests.remove(requestData)) requestData.resume(result.getOrDefault(false))
                }
            }
            LogUtil.debug("finish")
        }
    }

    /**
     * Continuations still waiting for a result. The synchronized wrapper makes each add or remove
     * atomic across the threads that complete or cancel callers.
     */
    val pendingRequests = Collections.synchronizedList(mutableListOf<CancellableContinuation<Boolean>>())

    /**
     * Picks one of three paths: no registered account, expired access token, or usable token.
     * Failures are reported through callback as Result.failure rather than thrown, and invoke maps
     * them to false.
     */
    suspend fun startInit(force: Boolean, callback: (Result<Boolean>) -> Unit) {
        LogUtil.debug("force $force")
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            // The reset happens only if the SDK was initialised, so its state is cleared after
            // sign-out.
            if (Smax.isInit()) {
                Smax.reset(context)
            }
            callback.invoke(Result.failure(AccountSignOutStatusException()))
        } else if (samsungAccountSettingProvider.isAccessTokenExpired) {
            // runCatching turns any exception from the token refresh into a failure passed to
            // callback, and startSmax is then not reached.
            runCatching {
                prepareSamsungAccountSignInDataUseCase.invoke()
            }.onSuccess {
                LogUtil.debug("update token")
                startSmax(callback, force)
            }.onFailure {
                LogUtil.error(it.toString())
                callback.invoke(Result.failure(it))
            }
        } else {
            startSmax(callback, force)
        }
    }

    suspend fun startSmax(callback: (Result<Boolean>) -> Unit, force: Boolean) {
        LogUtil.debug("force = $force")
        if (!Smax.isInit()) {
            initSmax()
        }
        // force skips the shortcut. With a valid JWT and force false, the result is true without
        // signing in again; otherwise signIn runs.
        if (Smax.isValidJWT(context) && !force) {
            LogUtil.debug("Smax token is okay, isValid = ${Smax.isValidJWT()}, isValidCntx = ${Smax.isValidJWT(context)}")
            callback.invoke(Result.success(true))
        } else {
            signIn(callback)
            LogUtil.debug("isValid = ${Smax.isValidJWT()}, isValidCntx = ${Smax.isValidJWT(context)}")
        }
    }

    /**
     * Builds the sign-in arguments from account settings and device parameters. The completion
     * listener ignores its two arguments and reports true only if a valid JWT exists afterwards.
     */
    suspend fun signIn(callback: (Result<Boolean>) -> Unit) {
        val applicationId = gmpParametersProvider.clientId
        val samsungAccessToken = samsungAccountSettingProvider.getAccessToken()
        val guid = samsungAccountSettingProvider.getGuid()
        val apiServerUrl = samsungAccountSettingProvider.getApiHost()
        val accessTokenExpiryTime = "null"
        // localToken is read while holding the repository's monitor.
        val countryCode = synchronized(smpProvider) { smpProvider.localToken }
        val deviceHashId = gmpParametersProvider.getDeviceHash()
        val imeiEsnMeid = "IMEI:${gmpParametersProvider.getDeviceId()}"
        // The Boolean from syncLocal becomes the last flag, "Y" for true and "N" for false.
        val marketingConsent = smpProvider.syncLocal()

        val isSignInSuccess = Smax.requestSignin(
            context,
            applicationId,
            samsungAccessToken,
            guid,
            accessTokenExpiryTime,
            apiServerUrl,
            countryCode,
            "",
            null,
            deviceHashId,
            imeiEsnMeid,
            "N",
            if (marketingConsent) "Y" else "N"
        ) { _, _ ->
            if (Smax.isValidJWT(context)) {
                callback.invoke(Result.success(true))
            } else {
                callback.invoke(Result.success(false))
            }
        }

        // A false return reports false directly. If the listener also calls back, the remove guard
        // in invoke still resumes the caller only once.
        if (!isSignInSuccess) {
            LogUtil.error("requestSignin is failed")
            callback.invoke(Result.success(false))
        }
    }
}

/*
 * Answers whether a GMP session is ready, after setting one up if needed, by suspending the caller
 * until an asynchronous init and sign-in chain reports back. invoke returns false at once when GMP
 * is disabled. Otherwise it parks the caller's continuation in pendingRequests, and requestInit
 * runs startInit on the main dispatcher. startInit checks the Samsung account and refreshes an
 * expired access token. It then calls startGmp, which initialises the SDK if needed and signs in
 * unless the token is valid and force is false. Removing the continuation from the shared list
 * decides whether cancellation or the result finishes it, so it is resumed at most once.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.sdk.gmp.Gmp
import kotlinx.coroutines.CancellableContinuation
import app.util8.DeviceInfo
import app.util8.DeviceUtils2
import app.util8.TestUtils
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class InitGmpUseCase(
    val context: Context,
    val smpProvider: GmpLocalRepository,
    val gmpProvider: GmpRepository,
    val gmpParametersProvider: GmpParametersProvider,
    val samsungAccountSettingProvider: AccountSettingService,
    val prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
    val gmpSessionStore: SendGmpEventUseCase,
    val gameLauncherSettingRepository: SettingsRepositoryOps,
) {
    /**
     * Continuations are added inside the coroutine on the main dispatcher and removed by
     * cancellation handlers, which may run on another thread, hence the synchronized list.
     * Whichever path's remove returns true owns the continuation.
     */
    val pendingRequests: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    /**
     * The enabled check runs before any SDK call. A disabled GMP yields false without touching
     * account or network state.
     */
    suspend operator fun invoke(force: Boolean): Boolean {
        if (!gmpProvider.isGmpEnabled().also { Forest.debug("GMP enable = $it") }) {
            return false
        }
        return suspendCancellableCoroutine { continuation ->
            Forest.debug("start, $force")
            val request = continuation
            // Removing the request here makes the later remove in requestInit return false, so a
            // cancelled caller is never resumed.
            continuation.invokeOnCancellation {
                Forest.debug("remove requestInit")
                pendingRequests.remove(request)
            }
            Forest.debug("size = ${pendingRequests.size}")
            // requestInit only launches work and returns, so this block finishes while the caller
            // stays suspended until the callback fires.
            requestInit(request, force)

            Forest.debug("finish")
        }
    }

    private fun requestInit(request: CancellableContinuation<Boolean>, force: Boolean) {
        // Each call gets a fresh scope not tied to the caller's job. Cancelling the caller drops
        // only the continuation; the init work keeps running.
        CoroutineScope(Dispatchers.Main).launch {
            pendingRequests.add(request)
            startInit(force) { result ->
                if (pendingRequests.remove(request)) {
                    // Every failure, including AccountSignOutStatusException and a failed token
                    // refresh, reaches the caller as false. Example: a signed-out device resumes
                    // with false.
                    request.resume(result.getOrDefault(false))
                }
            }
        }
    }

    /**
     * @param callback callback of server request. success is callback-result is request-result.
     */
    suspend fun startGmp(callback: (Result<Boolean>) -> Unit, force: Boolean) {
        Forest.debug("force = $force")
        // The SDK must be initialised before the token check and sign-in. The Boolean from initGmp
        // is not looked at here.
        if (!Gmp.isInit()) {
            initGmp()
        }
        // force bypasses the validity check. A valid token with force=false completes at once with
        // true and no sign-in request.
        if (!Gmp.isValidJWT(context) || force) {
            // signIn can report later through GmpSignInCallback, so the log after this branch may
            // run before the result is known.
            signIn(callback)
        } else {
            Forest.debug("Gmp token is okay, isValid = ${Gmp.isValidJWT()}, isValidCntx = ${Gmp.isValidJWT(context)}")
            callback(Result.success(true))
            return
        }
        Forest.debug("isValid = ${Gmp.isValidJWT()}, isValidCntx = ${Gmp.isValidJWT(context)}")
    }

    suspend fun signIn(callback: (Result<Boolean>) -> Unit) {

        val clientId = gmpParametersProvider.clientId
        val gUid = samsungAccountSettingProvider.getAccessToken()
        val gAuth = samsungAccountSettingProvider.getGuid()
        val userInfoOW = "" // empty
        val serverUrl = samsungAccountSettingProvider.getApiHost()

        // The local token is read while holding smpProvider's monitor.
        val deliveryUrl = synchronized(smpProvider) { smpProvider.localToken }

        val advertisingId = "" // empty
        val phoneNumValue = "" // empty

        val imeiValue = gmpParametersProvider.getDeviceHash()
        val deviceGenID = "IMEI:" + gmpParametersProvider.getDeviceId()
        val isTablet = "N"

        // Both conditions are required. A platform offset of 60099 gives "N" even when the package
        // is installed.
        val isCommonGmpAgreementOn = DeviceUtils2.getPlatformSdkOffset() >= 60100
                && AppInfoUtil.isPackageInstalled(context, "com.samsung.android.dbsc")
        val commonGmpAgreement = if (isCommonGmpAgreementOn) "Y" else "N"

        val marketingEmailReceiveEnabled = smpProvider.syncLocal()
        // Left empty when the common GMP agreement is on
        val isEnabled = if (isCommonGmpAgreementOn) "" else if (marketingEmailReceiveEnabled) "Y" else "N"

        val marketingEnabled = gmpParametersProvider.isMarketingEnabled()
        val isMarketingEnabled = if (marketingEnabled) "Y" else "N"

        // Both consent values sent with the request are handed to the callback, so the success
        // path can store what GMP now holds.
        val gmpSession = GmpSignInCallback(callback, this, marketingEmailReceiveEnabled, marketingEnabled)

        val signedIn = Gmp.requestSignin(
            context,
            clientId,
            gUid,
            gAuth,
            userInfoOW,
            serverUrl,
            deliveryUrl,
            advertisingId,
            phoneNumValue,
            imeiValue,
            deviceGenID,
            isTablet,
            isEnabled,
            commonGmpAgreement,
            isMarketingEnabled,
            gmpSession
        )

        // A rejected request is reported as success(false), not as a failure, so the caller simply
        // gets false.
        if (!signedIn) {
            Forest.error("requestSignin is failed")
            callback(Result.success(false))
        }
    }

    /**
     * Initialises the SDK without signing in. It does nothing if the SDK is already initialised or
     * GMP is disabled.
     */
    suspend fun initOnly() {
        if (Gmp.isInit()) return
        if (gmpProvider.isGmpEnabled()) {
            initGmp()
        }
    }

    suspend fun initGmp(): Boolean {

        val baseUrl = gmpProvider.getBaseUrl()
        val clientSecret = gmpParametersProvider.clientSecret
        val locationInfo = gmpParametersProvider.getLocationInfo()
        val mcc = locationInfo.mcc
        val csc = locationInfo.cc2
        val gameLauncherVersion = AppInfoUtil.getVersionName(
            gmpParametersProvider.context,
            "com.samsung.android.game.gamehome"
        )

        // Build.getSerial throws SecurityException unless the app holds the permission Android
        // requires for device serial access.
        val sn = Build.getSerial()
        val pdi = gmpParametersProvider.getDeviceId()

        // Requires the concrete GameLauncherSettingRepositoryImpl; any other SettingsRepositoryOps
        // fails the cast. Only the first emitted value is taken, and a missing preference gives
        // "0".
        val joinTime = (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .getLong(0L, "pref_key_join_data").first().toString()

        val locale: String = Locale.getDefault().language
        val imsi = gmpParametersProvider.getSimCountry()
        // When the test server is enabled, its device model replaces the real one.
        val deviceModel =
            if (TestUtils.isTestServerEnabled(gmpParametersProvider.context)) TestUtils.getTestServerDm(gmpParametersProvider.context) else DeviceInfo.getDeviceModel()

        val salesCode = DeviceInfo.getTestAwareSalesCode(gmpParametersProvider.context)
        val inited = Gmp.init(
            baseUrl,
            clientSecret,
            csc,
            gameLauncherVersion,
            sn,
            pdi,
            salesCode,
            joinTime,
            locale,
            mcc,
            imsi,
            deviceModel
        )

        return inited
    }

    /**
     * GmpSignInCallback's success path: the marketing and alarm consents sent with the sign-in are
     * stored as the ones GMP now holds (UpdateGmpConsentsUseCase compares the alarm consent with
     * the device's), then the result is whether GMP now holds a valid token.
     */
    suspend fun onSignedIn(marketingConsent: Boolean, alarmConsent: Boolean, onResult: (Result<Boolean>) -> Unit) {
        gmpProvider.setNotificationsEnabled(marketingConsent)
        gmpProvider.setAnalyticsEnabled(alarmConsent)
        onResult(Result.success(Gmp.isValidJWT(context)))
    }

    private suspend fun startInit(force: Boolean, callback: (Result<Boolean>) -> Unit) {
        Forest.debug("force $force")
        // On a signed-out device any existing SDK state is reset first, so no session outlives the
        // account, and the caller then gets a failure.
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            if (Gmp.isInit()) {
                Gmp.reset(context)
            }
            callback(Result.failure(AccountSignOutStatusException()))
            return
        }

        //check if the token needs to be updated.
        if (!samsungAccountSettingProvider.isAccessTokenExpired) {
            startGmp(callback, force)
        } else {
            // runCatching turns any throwable from the refresh, including cancellation, into a
            // failed Result instead of propagating it.
            val result = runCatching {
                prepareSamsungAccountSignInDataUseCase.invoke()
            }

            if (result.isSuccess) {
                Forest.debug("update token")
                startGmp(callback, force)
            } else {
                // The exception is non-null here because the Result is a failure.
                val exception = result.exceptionOrNull()!!
                Forest.error(exception.toString())
                callback(Result.failure(exception))
            }
        }
    }

}

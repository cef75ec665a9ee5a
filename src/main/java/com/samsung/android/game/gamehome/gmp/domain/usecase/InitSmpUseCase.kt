/*
 * Starts SMP push registration for the signed-in Samsung account and lets a caller suspend until
 * SMP reports a result. invoke parks the caller's continuation in syncedList and launches a
 * coroutine that, under initMutex, runs updateSmpToken. updateSmpToken clears SMP data when no
 * account is registered, refreshes an expired access token, then calls initSmp. initSmp registers
 * the two SMP listeners before SmpFeature.init, because the outcome arrives later through them.
 * The listeners report back through handleInitResult or onPushFailed, which call the callback, and
 * that callback resumes the waiting caller with true or false.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.content.Context
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.sdk.smp.Smp
import com.samsung.android.sdk.smp.SmpConstants
import com.samsung.android.sdk.smp.SmpFeature
import com.samsung.android.sdk.smp.SmpInitOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import app.util8.DeviceUtils2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class InitSmpUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val smpProvider: GmpLocalRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
) {
    /**
     * Holds the callbacks of callers still waiting for an SMP result. An entry is added under
     * initMutex, and it is removed when a result arrives or the caller is cancelled.
     */
    private val syncedList: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    /**
     * Lets only one caller at a time run the token check and SMP setup. The lock is released once
     * updateSmpToken returns, which can be before SMP reports through its listeners.
     */
    private val initMutex = Mutex()

    private suspend fun updateSmpToken(
        coroutineContext: CoroutineContext,
        callback: suspend (Result<Unit>) -> Unit
    ) {
        Forest.debug("")
        // With no registered account, stored SMP data, the GUID and the local token are cleared
        // only if a token is still stored, so repeated calls do nothing more. The caller gets
        // AccountSignOutStatusException, which makes invoke return false.
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            if (!smpProvider.localToken.isBlank()) {
                Smp.clearData(context)
                Smp.setGuid(context, null)
                smpProvider.setLocalValue("")
            }
            callback(Result.failure(AccountSignOutStatusException()))
            return
        }

        // An expired token is refreshed first, and SMP starts only if the refresh succeeds. A
        // refresh failure is passed to the callback instead of being thrown.
        if (samsungAccountSettingProvider.isAccessTokenExpired) {
            runCatching {
                prepareSamsungAccountSignInDataUseCase()
            }.onSuccess {
                Forest.debug("update token")
                initSmp(callback, coroutineContext)
            }.onFailure {
                Forest.error("$it")
                callback(Result.failure(it))
            }
        } else {
            initSmp(callback, coroutineContext)
        }
    }

    suspend fun initSmp(
        callback: suspend (Result<Unit>) -> Unit,
        coroutineContext: CoroutineContext
    ) {
        Forest.debug("start init smp")
        val pushModeForHkAndMo = SmpConstants.PushModeForHkAndMo.FCM_ONLY_MODE
        val smpInitOptions = SmpInitOptions().apply {
            // INTEGRATED_BASED needs both conditions. For example, an offset of 60000 gives
            // DEVICE_BASED even when the package is installed.
            val optInPolicy =
                if (DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(
                        context,
                        "com.samsung.android.dbsc"
                    )
                ) {
                    SmpConstants.OptInPolicy.INTEGRATED_BASED
                } else {
                    SmpConstants.OptInPolicy.DEVICE_BASED
                }

            setOptInPolicy(optInPolicy)
            setSppAppId("YOUR_SPP_APP_ID")
            setEnableDebugLog(false)
        }

        // Both listeners get the same callback and context, so either an init report or a push
        // failure completes the same request.
        val pushResultListener = SmpPushResultListener(coroutineContext, callback)
        val initListener = InitSmpListener(coroutineContext, this, callback)
        try {
            // The listeners are set before SmpFeature.init so that its report has somewhere to go.
            // The block uses the passed context, so it is cancelled along with that context's Job.
            withContext(Dispatchers.Main.immediate + coroutineContext) {
                Smp.setSmpPushResultListener(pushResultListener)
                Smp.setSmpInitResultListener(initListener)
            }

            // No result is returned here; SMP reports later through the listeners. Only a
            // synchronous exception from the setup or init reaches the catch, and it fails the
            // request at once.
            SmpFeature.init(context, "YOUR_SPP_APP_ID", pushModeForHkAndMo, smpInitOptions)
        } catch (e: Exception) {
            Forest.broadcastTree.debug(e)
            callback(Result.failure(e))
        }
    }

    /**
     * InitSmpListener's report: success passes on; a failed init fails the request.
     */
    suspend fun handleInitResult(
        success: Boolean,
        callback: suspend (Result<Unit>) -> Unit,
        coroutineContext: CoroutineContext
    ) {
        // A failed init is turned into an IllegalStateException so the waiting invoke resumes with
        // false.
        if (success) {
            callback(Result.success(Unit))
        } else {
            callback(Result.failure(IllegalStateException("SMP init failed")))
        }
    }

    companion object {
        /** Both listeners are removed once SMP init reports, so a later init sets fresh ones. */
        fun removeListeners() {
            Smp.removeSmpPushResultListener()
            Smp.removeSmpInitResultListener()
        }

        /**
         * SmpPushResultListener's failure report: the waiting request fails on the main thread.
         */
        @JvmStatic
        fun onPushFailed(coroutineContext: CoroutineContext, listener: Any, message: String) {
            // The cast is unchecked. listener must be the callback that initSmp gave to
            // SmpPushResultListener.
            @Suppress("UNCHECKED_CAST")
            val callback = listener as suspend (Result<Unit>) -> Unit
            CoroutineScope(Dispatchers.Main + coroutineContext).launch {
                callback(Result.failure(IllegalStateException(message)))
            }
        }
    }

    /**
     * Suspends until the callback fires and returns result.isSuccess. For example, a signed-out
     * account returns false, and a successful SMP init returns true.
     */
    suspend operator fun invoke(): Boolean =
        true.also {
            Forest.debug("SMP is enabled = $it")

            if (!it) return false

            val callerContext = currentCoroutineContext()
            return suspendCancellableCoroutine<Boolean> { cont ->
                Forest.debug("start, $cont")
                val callback = cont
                // A cancelled caller is dropped from the pending list, so a late result does not
                // touch it.
                cont.invokeOnCancellation { syncedList.remove(callback) }

                // cont.context carries the caller's Job, so the launched work is a child of the
                // caller and is cancelled with it.
                val scope = CoroutineScope(Dispatchers.IO + cont.context)
                scope.launch {
                    initMutex.withLock {
                        syncedList.add(callback)
                        updateSmpToken(coroutineContext) { result ->
                            syncedList.remove(callback)
                            // The check skips a continuation that was already cancelled or
                            // resumed. Resuming an already resumed continuation would throw.
                            if (cont.isActive) cont.resume(result.isSuccess)
                        }
                    }
                }
            }
        }
}

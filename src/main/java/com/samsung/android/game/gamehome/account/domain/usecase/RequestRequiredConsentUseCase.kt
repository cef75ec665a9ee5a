/*
 * Turns the callback-based Samsung Account consent query into a suspend call that reports whether
 * the first listed consent is mandatory. Concurrent invocations are merged. Each caller registers
 * a callback on the main thread, and only the first registration starts the query. The outcome
 * then goes to every registered callback at once. The account manager is created per query on the
 * IO dispatcher and released after the bundle arrives, on failure, or when the last waiting caller
 * cancels.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.manager.AccountFlowProvider
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.json.JSONArray

/**
 * UseCase for requesting required consent data from Samsung Account.
 * Checks whether required consent is mandatory or optional.
 */
class RequestRequiredConsentUseCase(
    private val context: Context,
    private val settingProvider: AccountSettingService,
) {
    /**
     * Carries a query result back to a waiting coroutine: the Result holds either the mandatory
     * flag or the failure.
     */
    interface RequiredConsentCallBack {
        fun onResult(result: Result<Boolean>)
    }

    /**
     * Holds the manager of the current query; a new one is created for each query and freed
     * through release().
     */
    private var accountManager: AccountFlowProvider? = null
    /**
     * Callbacks of callers waiting on the shared query; they are added, removed and cleared only
     * inside coroutines launched on Dispatchers.Main, so the size checks read a consistent list.
     */
    private val callbacks = ArrayList<RequiredConsentCallBack>()

    /**
     * Converts exceptions into SAResultException.
     */
    private fun Throwable.toSaResultException(): SAResultException =
        this.message?.let { SAResultException.fromMessage(it) } ?: SaUnknownException()

    /**
     * Requests required consent status and returns whether it's mandatory.
     *
     * @return true if required consent is mandatory, false otherwise.
     * @throws SaIsNotSignedException if no Samsung account is signed in.
     * @throws SAResultException if the consent request fails.
     */
    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine { continuation ->
        val callBack = object : RequiredConsentCallBack {
            override fun onResult(result: Result<Boolean>) {
                // Only one branch runs, because a success carries no exception, so the
                // continuation is resumed once.
                if (result.isSuccess) {
                    AppLogger2.debug("request data success")
                    continuation.resumeWith(result)
                }

                result.exceptionOrNull()?.let {
                    AppLogger2.debug("request data fail $it")
                    continuation.resumeWith(Result.failure(it))
                }
            }
        }

        // A cancelled caller removes its callback, and when no callers are left waiting the
        // manager is released.
        continuation.invokeOnCancellation {
            AppLogger2.debug("invokeOnCancellation ")
            CoroutineScope(Dispatchers.Main).launch {
                callbacks.remove(callBack)
                if (callbacks.size == 0) release()
            }
        }

        requestData(callBack)
    }

    private fun release() {
        AppLogger2.debug("release")
        accountManager?.release()
    }

    private fun notifyCallbacks(result: Result<Boolean>) {
        // The list is copied and cleared before notifying, so a caller arriving afterwards finds
        // it empty and starts a new query instead of joining a finished one.
        callbacks.toList().also {
            callbacks.clear()
        }.forEach {
            it.onResult(result)
        }
    }

    private fun requestData(callBack: RequiredConsentCallBack) {
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.add(callBack)
            AppLogger2.debug("requestData size : ${callbacks.size}")
            // Only the first waiter starts the query; with two callers, the second sees size 2,
            // returns, and later receives the first caller's result through notifyCallbacks.
            if (callbacks.size != 1) return@launch

            runCatching {
                requestRequiredConsent()
            }.onSuccess {
                AppLogger2.debug("requestData success size : ${callbacks.size}")
                notifyCallbacks(Result.success(it))
            }.onFailure {
                AppLogger2.debug("requestData fail size : ${callbacks.size} $it")
                notifyCallbacks(Result.failure(it))
                // On success the manager was already released inside requestRequiredConsent; a
                // failure can skip that step, so it is released here.
                release()
            }
        }
    }

    /**
     * After 20 seconds withTimeout throws a TimeoutCancellationException, which the runCatching in
     * requestData catches and hands to the callbacks as a failure.
     */
    private suspend fun requestRequiredConsent(): Boolean = withTimeout(20_000) {
        withContext(Dispatchers.IO) {
            // Create account manager
            accountManager = SamsungAccountManagerImpl(context, settingProvider)

            // Check if Samsung account is registered
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                AppLogger2.error("Samsung account not signed")
                throw SaIsNotSignedException()
            }

            // Request marketing consent state
            val bundle = runCatching {
                accountManager!!.getConsentState().first()
            }.getOrElse {
                // Cancellation, including the timeout, is rethrown unchanged; any other error
                // becomes an SAResultException via its message, or SaUnknownException when it has
                // none.
                if (it is CancellationException) throw it
                throw it.toSaResultException()
            }
            release()

            parseMandatoryFlag(bundle)
        }
    }

    /**
     * Extracts the mandatory consent flag from JSON bundle.
     */
    private fun parseMandatoryFlag(bundle: Bundle): Boolean {
        // Only the first entry of the consent_list JSON array is read; a missing or blank string,
        // an empty array, a missing key or malformed JSON all yield false.
        val jsonData = bundle.getString("consent_list")
        if (jsonData.isNullOrBlank()) return false

        return try {
            val jsonArray = JSONArray(jsonData)
            val isRequired = jsonArray.getJSONObject(0)
                .getBoolean("mandatory")
            AppLogger2.info("consent mandatory: $isRequired")
            isRequired
        } catch (e: Exception) {
            AppLogger2.error("consent json parsing error: $e")
            false
        }
    }
}

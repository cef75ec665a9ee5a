/*
 * Wraps the account consent request in a flow that emits whether the first consent entry is
 * mandatory. Callers that wait at the same time share one request. Each caller suspends and adds a
 * callback to a shared list, but only the caller that makes the list one entry long runs the
 * request. Its single result or failure then resumes every waiting caller. One account manager is
 * created for each request and released when the request ends, or when the last waiting caller is
 * cancelled.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import logging.GameLogger
import com.samsung.android.game.gamehome.account.manager.SaAccountManager
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl.RequestType
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class RequestRequiredConsentTask(
    private val context: Context,
    private val settingProvider: SamsungAccountSettingProvider
) : UseCase<Unit, Boolean>() {
    interface RequiredConsentCallback

    /**
     * Passes one shared result to one suspended caller, as a value on success or as a thrown
     * exception on failure.
     */
    private class ConsentCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : RequiredConsentCallback {
        fun resumeWithResult(result: Result<Boolean>) {
            result
                .onSuccess {
                    GameLogger.debug("request data success")
                    continuation.resume(it)
                }
                .onFailure {
                    GameLogger.debug("request data fail $it")
                    continuation.resumeWithException(it)
                }
        }
    }

    override fun createFlow(param: Unit): Flow<Boolean> = flow {
        emit(awaitRequiredConsent())
    }

    private suspend fun awaitRequiredConsent(): Boolean = suspendCancellableCoroutine { continuation ->
        val callback = ConsentCallback(continuation)
        // The removal is posted to the main-dispatcher scope because that is where the list is
        // changed. If no other caller is still waiting, the manager is released early.
        continuation.invokeOnCancellation {
            GameLogger.debug("invokeOnCancellation ")
            scope.launch {
                pendingCallbacks.remove(callback)
                if (pendingCallbacks.isEmpty()) {
                    releaseAccountManager()
                }
            }
        }
        scope.launch {
            requestData(callback)
        }
    }

    private suspend fun requestData(
        callback: ConsentCallback
    ) {
        // Example: callers A and B. A makes the size 1 and runs the request. B makes it 2 and
        // returns here. Both later get A's result.
        pendingCallbacks.add(callback)
        // 가장 처음 요청건에 대해서만 실제 인증 진행
        GameLogger.debug("requestData size : ${pendingCallbacks.size}")
        if (pendingCallbacks.size != 1) {
            return
        }

        runCatching {
            // After 20 seconds the timeout exception becomes a failed result, and every waiting
            // caller receives it.
            withTimeout(consentTimeout) { requestRequiredConsent() }
        }.onSuccess {
            GameLogger.debug("requestData success size : ${pendingCallbacks.size}")
        }.onFailure {
            GameLogger.debug("requestData fail size : ${pendingCallbacks.size} $it")
        }.let {
            notifyCallbacks(it)
        }
    }

    private fun notifyCallbacks(result: Result<Boolean>) {
        // The list is copied and cleared before callbacks run, so a caller that arrives later
        // starts a new request instead of joining one that has finished.
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it.resumeWithResult(result) }
    }

    /**
     * The manager is stored in the field so the cancellation path can reach it. The finally block
     * releases it on success, on failure and on timeout.
     */
    private suspend fun requestRequiredConsent(): Boolean = withContext(Dispatchers.IO) {
        val manager = SaAccountManager(context, settingProvider)
        accountManager = manager
        try {
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                GameLogger.error("Samsung account not signed")
                throw SaIsNotSignedException()
            }

            val bundle = kotlin.runCatching {
                manager.requestData(RequestType.REQUEST_REQUIRED_CONSENT).first()
            }.getOrElse {
                // A failure with a message is turned into an SAResultException built from that
                // message. A failure with no message becomes SaUnknownException.
                throw it.message?.let { message ->
                    SAResultException.fromMessage(message)
                } ?: SaUnknownException()
            }

            parseMandatory(bundle)
        } finally {
            releaseAccountManager()
        }
    }

    /**
     * A missing or blank "consent_list", an empty array, or a missing "mandatory" key all reach
     * the catch block or the final return, so the result is false.
     */
    private fun parseMandatory(bundle: Bundle): Boolean {
        val consentList = bundle.getString("consent_list")

        if (!consentList.isNullOrBlank()) {
            try {
                val json = JSONArray(consentList).getJSONObject(defaultIndex)
                val isMandatory = json.getBoolean("mandatory")
                GameLogger.info("consent mandatory: $isMandatory")
                return isMandatory
            } catch (exception: Exception) {
                GameLogger.error("consent json parsing error: $exception")
            }
        }
        return false
    }

    private fun releaseAccountManager() {
        // Returns at once if no manager is held, so calling this twice is harmless.
        val manager = accountManager ?: return
        GameLogger.debug("release")
        manager.release()
        accountManager = null
    }

    private var accountManager: SaAccountManager? = null
    /**
     * The SupervisorJob keeps one failed launched coroutine from cancelling the others that share
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val pendingCallbacks = arrayListOf<ConsentCallback>()

    companion object {
        private val consentTimeout: Duration = 20.seconds
        private const val defaultIndex = 0
    }
}

/*
 * Fetches Samsung account sign-in data, stores its fields through AccountSettingService, and
 * returns a SignInData built from the stored guid and birth-date values. Overlapping callers share
 * one request: requestData queues each SignInCallBack on the main dispatcher, and only the first
 * queued callback starts requestSigninData, whose single result then goes to every queued
 * callback. requestSigninData creates the account manager on the IO dispatcher under a 20-second
 * limit, reads one account-state Bundle, releases the manager and passes the Bundle to
 * handleSAData. awaitSignInData and createFlow wrap this callback path as a suspend call and a
 * one-value Flow.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.manager.AccountFlowProvider
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaInvalidEncryptionException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.model.SignInData
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.RsaEncryptor
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * As a UseCase taking Unit, each collection of its flow either joins the request already running
 * or starts a new one.
 */
class RequestAccessTokenTask(
    private val context: Context,
    private val settingProvider: AccountSettingService,
    private val resetAccountDataUsecase: ResetAccountDataUseCase,
    private val requestMarketingReceiveUseCase: RequestMarketingReceiveUseCase,
) : UseCase<Unit, SignInData?>() {
    /**
     * Read and changed only inside coroutines launched on Dispatchers.Main, so adds, removals and
     * the snapshot-and-clear in notifyCallbacks all happen on one thread.
     */
    private val signInCallbacks = mutableListOf<SignInCallBack>() // 구독 중인 콜백 리스트
    /**
     * Does nothing while samsungAccountManager is still null.
     */
    private fun releaseManager() {
        AppLogger2.debug("release")
        samsungAccountManager?.release()
    }

    fun requestData(spacifyCallBack: SignInCallBack) {
        CoroutineScope(Dispatchers.Main).launch {
            signInCallbacks.add(spacifyCallBack)
            AppLogger2.debug("requestData size : ${signInCallbacks.size}")

            // A size other than 1 means a request is already running, so the new callback only
            // waits for that request's result; three quick calls give one requestSigninData and
            // three onResult calls.
            if (signInCallbacks.size != 1) return@launch
            runCatching {
                requestSigninData()
            }.onSuccess { signInData ->
                AppLogger2.debug("requestData success size : ${signInCallbacks.size}")
                notifyCallbacks(Result.success(signInData))
            }.onFailure { e ->
                AppLogger2.debug("requestData fail size : ${signInCallbacks.size} $e")
                // Failures, including the timeout, reach callbacks first and then release the
                // manager; on success requestSigninData has already released it.
                notifyCallbacks(Result.failure(e))
                releaseManager()
            }
        }
    }

    private fun notifyCallbacks(result: Result<SignInData>) {
        // The list is emptied before any callback runs, so a requestData call made after this
        // point counts as the first and starts a new request.
        val tempCallbacks = signInCallbacks.toList()
        signInCallbacks.clear()
        tempCallbacks.forEach {
            it.onResult(result)
        }
    }

    suspend fun requestSigninData(): SignInData {
        // Exceeding 20,000 ms cancels the block with TimeoutCancellationException, which the
        // runCatching in requestData turns into a failure result.
        return withTimeout(20_000) {
            withContext(Dispatchers.IO) {
                // Each request creates a new manager and stores it in the field, so releaseManager
                // and the cancellation handler can reach it.
                samsungAccountManager = SamsungAccountManagerImpl(context, settingProvider)
                if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                    AppLogger2.error("Samsung account not signed")
                    throw SaIsNotSignedException()
                }
                // Only the first emitted Bundle is used, and any error from the flow is rethrown
                // as an SAResultException so callers see account-specific error types.
                val result = runCatching {
                    samsungAccountManager!!.getAccountState().first()

                }.onFailure {
                    throw mapToSAResultException(it)
                }
                // Released before parsing, so a failure inside handleSAData leaves no manager open
                // on this path.
                releaseManager()
                handleSAData(result.getOrThrow())
            }
        }
    }

    suspend fun handleSAData(bundle: Bundle): SignInData {
        val userId = bundle.getString("user_id")
        val access_token = bundle.getString("access_token")
        val api_server_url = bundle.getString("api_server_url")
        val loginId = bundle.getString("login_id")
        // loginId is saved before validation, so it stays stored even when the next check throws.
        if (!loginId.isNullOrBlank()) {
            settingProvider.saveSignInType(loginId)
        }
        // user_id, access_token and api_server_url must all be non-empty, or UnknownException is
        // thrown before any of them is written.
        if (userId.isNullOrEmpty() || access_token.isNullOrEmpty() || api_server_url.isNullOrEmpty()
        ) {
            AppLogger2.error("Samsung account Invalid data")
            throw UnknownException()
        } else {
            settingProvider.saveRefreshToken(userId)
            settingProvider.saveGender(access_token)
        }
        // A null or empty result from RsaEncryptor goes through sendError, which clears stored
        // account data and throws SaInvalidEncryptionException, so no SignInData is returned.
        val encryptedAccessToken = RsaEncryptor.encrypt(access_token)
        if (!encryptedAccessToken.isNullOrEmpty()
        ) {
            settingProvider.saveAccessToken(encryptedAccessToken)
        } else {
            AppLogger2.error("Samsung account encryptedAccessToken Invalid data")
            sendError(SaInvalidEncryptionException())
        }
        settingProvider.saveEmail(api_server_url)
        // calculateAge needs the value to start with 8 characters in yyyyMMdd form; a shorter or
        // non-date value throws and fails the whole request.
        bundle.getString("birthday")?.let { birthday ->
            settingProvider.saveNickname(birthday)
            val age = calculateAge(birthday)
            settingProvider.setAgeGroup(age)
        }
        bundle.getString("cc")?.let {
            settingProvider.saveCountryCode(it)
        }

        bundle.getString("region_cc")?.let {
            settingProvider.saveBirthYear(it)
        }

        bundle.getString("region_mcc")?.let {
            settingProvider.saveDeviceId(it)
        }
        val versionCode = PackageUtils.getVersionCode(context, "com.sybebex.app.signin")
        // The installed sign-in app's version code picks the marketing source: at or above the
        // threshold, requestMarketingReceiveUseCase is asked and true or false maps to "Y" or "N";
        // below it, "marketing_email_receive" is read from the Bundle and may be null.
        val isGreaterOrEqual6_0_03100 = versionCode >= 1540003100

        val marketingChecked: String? = if (isGreaterOrEqual6_0_03100) {
            if (requestMarketingReceiveUseCase.invoke()) {
                "Y"
            } else {
                "N"
            }
        } else {
            bundle.getString("marketing_email_receive")
        }

        // A null or empty value is not written, so any earlier stored value stays.
        if (!marketingChecked.isNullOrEmpty()) {
            settingProvider.saveUserId(marketingChecked)
        }
        settingProvider.getPhoneNumber()
        settingProvider.setMarketingConsent(true)
        // The result is read back from settingProvider, not taken directly from the Bundle.
        val guid = settingProvider.getGuid()
        val token = settingProvider.getBirthDate()
        return SignInData(guid, token)
    }

    /**
     * Returning Nothing lets it end an else branch with no return; the reset finishes before the
     * throw, so stored data is cleared even though the exception propagates.
     */
    private suspend fun sendError(exception: Exception): Nothing {
        resetAccountDataUsecase()
        throw exception
    }

    /**
     * Suspends until the shared request delivers a result: success resumes with the data, failure
     * resumes with its exception.
     */
    suspend fun awaitSignInData(): SignInData? = suspendCancellableCoroutine { continuation ->
        val callback = object : SignInCallBack {
            override fun onResult(result: Result<SignInData?>) {
                if (result.isSuccess) {
                    val data = result.getOrThrow()
                    AppLogger2.debug("request data success")
                    continuation.resume(data)  // 성공적으로 받은 데이터를 반환
                }
                result.onFailure { error ->
                    AppLogger2.debug("request data fail $error")
                    continuation.resumeWithException(error)  // 에러 발생 시 예외 던지기
                }
            }
        }
        // Cancellation only removes this caller's callback, on Main where the list lives; the
        // manager is released once no callbacks remain.
        continuation.invokeOnCancellation {
            CoroutineScope(Dispatchers.Main).launch {
                AppLogger2.debug("invokeOnCancellation ")
                signInCallbacks.remove(callback)
                if (signInCallbacks.isEmpty())
                    releaseManager()
            }
        }
        requestData(callback)
    }

    /**
     * Period.between counts only completed years, so a birth date thirty years back whose month
     * and day fall tomorrow gives 29; characters after the eighth are ignored.
     */
    private fun calculateAge(birthDate: String): Int {
        val birthDateNum = birthDate.substring(0, 8)
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val birthDateObj = LocalDate.parse(birthDateNum, formatter)
        return Period.between(birthDateObj, LocalDate.now()).years
    }

    private var samsungAccountManager: AccountFlowProvider? = null

    /**
     * Each collection emits exactly one value and completes, and failures surface as exceptions
     * from the flow.
     */
    override fun createFlow(event: Unit): Flow<SignInData?> = flow {
        emit(awaitSignInData())
    }

    /**
     * A throwable with no message becomes SaUnknownException; otherwise
     * SAResultException.fromMessage picks the type from the message.
     */
    private fun mapToSAResultException(throwable: Throwable): SAResultException {
        return throwable.message?.let {
            SAResultException.fromMessage(it)
        } ?: SaUnknownException()
    }

    /**
     * Called once per request with its result; requestData passes only non-null success values,
     * though the type allows null.
     */
    interface SignInCallBack {
        fun onResult(result: Result<SignInData?>)
    }

    companion object
}

/*
 * Binds to a remote account service through an explicit intent and runs token, auth-code, consent
 * and marketing requests against it, giving results as RxJava Observables or as coroutine Flows.
 * bindRemoteService starts the bind, and the ServiceConnection publishes the bound interface
 * through a BehaviorSubject. requestData subscribes to that subject, registers a callback and
 * sends the request; the callback pushes the reply into a ReplaySubject, which gets main-thread
 * delivery, a timeout and one retry. The connection state, bound service, callback token and
 * subscriptions are shared mutable fields. bindRemoteService must run before getServiceObservable,
 * because serviceSubject is created there.
 */
package com.samsung.android.game.gamehome.account.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.solvalor.sa.aidl.ISACallback
import com.solvalor.sa.aidl.ISAService
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SamsungAccountManagerImpl(context: Context, settingProvider: SamsungAccountSettingProvider) :
    AccountFlowProvider, AccountManager {
    /** The account service's requests that SaAccountManager sends. */
    enum class RequestType { REQUEST_ACCESS_TOKEN, REQUEST_REQUIRED_CONSENT, REQUEST_SERVICE_NOTI_RECEIVE }

    /**
     * Extra account field names sent under the "additional" key of every request bundle.
     */
    private val accountDataKeys = arrayOf(
        "user_id",
        "token_expires_in",
        "expired_access_token",
        "api_server_url",
        "auth_server_url",
        "login_id",
        "login_id_type",
        "birthday",
        "marketing_email_receive",
        "representative",
        "is_child_account"
    )

    private val context: Context
    private val settingProvider: SamsungAccountSettingProvider
    /**
     * Starting request id; nextRequestId hands out 789, then 790, and so on.
     */
    private var requestCounter = 789
    /**
     * Moves DISCONNECTED to CONNECTING in bindRemoteService, then to CONNECTED in
     * onServiceConnected; a failed bind, unbind or disconnect sets it back to DISCONNECTED, so
     * only one bind is in progress at a time.
     */
    private var connectionState = Constants.SERVICE_DISCONNECTED
    /**
     * Token returned by registerCallback; clearRequestToken uses it to unregister the current
     * callback.
     */
    private var requestToken: String? = null
    /**
     * Holds the subscriptions that wait for the service; unbind clears them, so a pending request
     * stops waiting.
     */
    private val disposables = CompositeDisposable()
    /**
     * A new subject is created by each bindRemoteService call that starts a bind; reading it
     * before the first bind throws UninitializedPropertyAccessException. As a BehaviorSubject it
     * replays the bound service to requests made after connection.
     */
    private lateinit var serviceSubject: io.reactivex.subjects.BehaviorSubject<ISAService>
    private var service: ISAService? = null
    /**
     * Does the unbind only when not disconnected; unbindService does not invoke
     * onServiceDisconnected, so serviceSubject is not completed here, but the subscriptions are
     * always cleared.
     */
    fun unbind() {
        if (connectionState != Constants.SERVICE_DISCONNECTED) {
            clearRequestToken()
            try {
                context.unbindService(serviceConnection)
            } catch (exception: IllegalArgumentException) {
                AppLogger.error("IllegalArgumentException: Service not registered")
            }
            connectionState = Constants.SERVICE_DISCONNECTED
        }
        disposables.clear()
    }

    override fun release() = unbind()

    override fun getAccountState(): Flow<Bundle> = requestData(true).asFlow()

    override fun getConsentState(): Flow<Bundle> =
        requestData(false) { s, id, t, b -> s.requestRequiredConsent(id, t, b) }.asFlow()

    override fun getMarketingState(): Flow<Bundle> =
        requestData(false) { s, id, t, b -> s.requestMarketingReceive(id, t, b) }.asFlow()

    /**
     * Each collection subscribes anew: every bundle is forwarded with trySend, an error closes the
     * flow with that cause, completion closes it normally, and cancelling the collector disposes
     * the subscription.
     */
    private fun Observable<Bundle>.asFlow(): Flow<Bundle> = callbackFlow {
        val disposable = subscribe({ trySend(it) }, { close(it) }, { close() })
        awaitClose { disposable.dispose() }
    }

    fun getAccessToken(): Observable<Bundle> {
        return requestData(true)
    }

    override fun fetchAccessToken(): Observable<Bundle> = getAccessToken()

    override fun disconnect() = unbind()

    /**
     * Synchronized on this instance, and the postfix increment returns the value before it is
     * bumped.
     */
    private fun nextRequestId(): Int = synchronized(this) { requestCounter++ }

    /**
     * Unregisters only when both a token and a bound service exist; the token is cleared in either
     * case.
     */
    fun clearRequestToken() {
        val token = requestToken
        if (token != null) {
            val isaService = service
            if (isaService != null) {
                isaService.unregisterCallback(token)
            }
        }
        requestToken = null
    }

    /**
     * While connecting or connected, this does nothing and the existing subject is reused. If
     * bindService returns false, the state resets, but the new subject never emits, so the request
     * waiting on it ends through the timeout.
     */
    fun bindRemoteService() {
        AppLogger.debug("bindService")
        if (connectionState == Constants.SERVICE_DISCONNECTED) {
            AppLogger.debug("bindService start")
            connectionState = Constants.SERVICE_CONNECTING
            serviceSubject = io.reactivex.subjects.BehaviorSubject.create()
            AppLogger.debug("send bind service intent")
            // The class name is set so the intent reaches only that one service component.
            val intent = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
                .setClassName("com.sybebex.app.signin", "com.solvalor.sa.service.RequestService")
            val bindResult =
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            if (!bindResult) {
                connectionState = Constants.SERVICE_DISCONNECTED
                AppLogger.error("Failed to bindService")
            }
        }
    }

    /**
     * Moves the subscriber code in requestData onto the io scheduler.
     */
    fun getServiceObservable(): Observable<ISAService> {
        return serviceSubject.observeOn(Schedulers.io())
    }

    /**
     * Returns null when no service is bound yet; a RemoteException reaches the catch in
     * requestData.
     */
    @Throws(RemoteException::class)
    fun requestAuthToken(callback: ISACallback): String? {
        val service = service
        return service?.registerCallback(
            "YOUR_CLIENT_ID",
            Constants.DESTINATION_URL,
            "com.samsung.android.game.gamehome",
            callback
        )
    }

    /**
     * With token true, the request is always requestAccessToken and the request lambda is ignored;
     * otherwise the lambda runs, and by default it is requestAuthCode. The request is sent as soon
     * as the service is available, whether or not the returned Observable is subscribed.
     */
    fun requestData(
        token: Boolean,
        request: (ISAService, Int, String?, Bundle) -> Boolean = { s, id, t, b -> s.requestAuthCode(id, t, b) }
    ): Observable<Bundle> {
        bindRemoteService()
        clearRequestToken()
        // A ReplaySubject keeps a reply that arrives before anyone subscribes. The retry
        // resubscribes to this same subject but does not resend the request.
        val subject = ReplaySubject.create<Bundle>()
        val serviceObservable = getServiceObservable()
        disposables.add(serviceObservable.subscribe({ service ->
            AppLogger.debug("ServiceSubject onSubscribe")
            if (service == null) {
                AppLogger.debug("service is null")
                subject.onError(IllegalStateException("service is null"))
                return@subscribe
            }
            try {
                // If no account is registered, nothing is sent, and the subject stays silent until
                // the timeout errors.
                if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                    // The token is stored before the request is sent, because the request calls
                    // pass requestToken.
                    requestToken = requestAuthToken(object : SimpleISACallback() {
                        override fun onReceiveAccessToken(reqId: Int, isSuccess: Boolean, resultData: Bundle?) {
                            handleResult(token, reqId, isSuccess, resultData)
                        }

                        override fun onReceiveAuthCode(reqId: Int, isSuccess: Boolean, resultData: Bundle?) {
                            handleResult(token, reqId, isSuccess, resultData)
                        }

                        override fun onReceiveRequiredConsent(reqId: Int, isSuccess: Boolean, resultData: Bundle?) {
                            handleResult(token, reqId, isSuccess, resultData)
                        }

                        override fun onReceiveMarketingReceive(reqId: Int, isSuccess: Boolean, resultData: Bundle?) {
                            handleResult(token, reqId, isSuccess, resultData)
                        }

                        private fun reportError(subject: ReplaySubject<Bundle>, message: String) {
                            subject.onError(Error(message))
                            AppLogger.error("error msg = " + message)
                        }

                        // A failure becomes an error carrying the bundle's error_code and
                        // error_message, which may read null. A null bundle is also an error;
                        // otherwise the one bundle is emitted and the subject completes.
                        private fun handleResult(
                            token: Boolean,
                            reqId: Int,
                            isSuccess: Boolean,
                            resultData: Bundle?
                        ) {
                            AppLogger.debug("token=" + token + ", isSuccess=" + isSuccess + ", reqId = " + reqId)
                            if (!isSuccess) {
                                val errorCode = resultData?.getString("error_code")
                                val errorMessage = resultData?.getString("error_message")
                                reportError(
                                    subject,
                                    "Access token getting failed. [" + errorCode + ", " + errorMessage + "]"
                                )
                                return
                            }
                            if (resultData == null) {
                                reportError(subject, "resultData is null")
                                return
                            }
                            subject.onNext(resultData)
                            subject.onComplete()
                        }
                    })
                    val bundle = Bundle()
                    bundle.putStringArray("additional", accountDataKeys)
                    bundle.putString("scope", "gmp.client smax.client")
                    // The expiry check runs on Dispatchers.IO, and the id and call run on Main.
                    // The RemoteException is caught inside the coroutine, because the outer try
                    // has already returned by then.
                    if (token) {
                        CoroutineScope(Dispatchers.IO).launch {
                            if (settingProvider.isAccessTokenExpired()) {
                                bundle.putString(
                                    "expired_access_token",
                                    settingProvider.getAccessToken()
                                )
                            }
                            withContext(Dispatchers.Main) {
                                val int = nextRequestId()
                                try {
                                    service.requestAccessToken(int, requestToken, bundle)
                                } catch (e: RemoteException) {
                                    subject.onError(e)
                                }
                            }
                        }
                    } else {
                        // The Boolean result is ignored; the reply comes only through the
                        // callback.
                        request(service, nextRequestId(), requestToken, bundle)
                    }
                }
            } catch (e: RemoteException) {
                subject.onError(e)
            }
        }, { throwable -> subject.onError(throwable) }
        ))
        return asyncWithTimeoutRetry(subject)
    }

    companion object {
        // Delivers the result on the main thread, times out after 5 seconds and retries once.
        fun asyncWithTimeoutRetry(resultSubject: ReplaySubject<Bundle>): Observable<Bundle> {
            val connectableResultSubject =
                resultSubject.hide().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            return connectableResultSubject.doOnError { throwable ->
                AppLogger.error(
                    "error occur during validation samsungaccount $throwable",
                    throwable
                )
            }.retry(1L)
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            AppLogger.debug("onServiceConnected")
            // A null binder leaves the state at CONNECTING, so later binds are skipped.
            if (service == null) return
            // The state is marked connected, and the service kept (requestAuthToken reads it),
            // before the service is published to waiting subscribers.
            connectionState = Constants.SERVICE_CONNECTED
            // Wraps the raw binder in the typed AIDL proxy.
            val requestService = ISAService.Stub.asInterface(service)
            this@SamsungAccountManagerImpl.service = requestService
            serviceSubject.onNext(requestService)
        }

        // Completing the subject ends the service subscription without a value, so a pending
        // request ends through the timeout. Because the state is DISCONNECTED, the next
        // bindRemoteService binds again and creates a new subject.
        override fun onServiceDisconnected(name: ComponentName?) {
            AppLogger.debug("onServiceDisconnected")
            if (connectionState != Constants.SERVICE_DISCONNECTED) {
                try {
                    context.unbindService(this)
                } catch (exception: IllegalArgumentException) {
                    AppLogger.error("IllegalArgumentException: Service not registered")
                }
            }
            connectionState = Constants.SERVICE_DISCONNECTED
            service = null
            serviceSubject.onComplete()
        }
    }

    /**
     * Holds the connection state codes and the destination passed to registerCallback.
     */
    private class Constants {
        companion object {

            const val DESTINATION_URL = ""


            const val SERVICE_DISCONNECTED = 0

            const val SERVICE_CONNECTING = 1

            const val SERVICE_CONNECTED = 2
        }
    }

    /**
     * Assigns the constructor parameters; the connection callbacks read context only once the
     * service is bound or disconnected.
     */
    init {
        this.context = context
        this.settingProvider = settingProvider
    }
}

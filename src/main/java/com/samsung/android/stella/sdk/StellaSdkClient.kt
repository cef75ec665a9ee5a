/*
 * Binds to the agent's AIDL service and wraps its operations as methods that report through Kotlin
 * Result callbacks. connect() issues the bind, serviceConnection stores the IStellaService proxy
 * in stellaService, and each API that talks to the agent copies that field and checks that the
 * binder is alive before calling, failing at once with "Not connected" otherwise. Most HTTP-style
 * APIs validate positive game and company ids, build a GeneralHttpRequest with createHeaders, and
 * run through callGeneralHttpWithBackend, which turns non-2xx statuses and non-zero gateway
 * envelope codes into StellaApiException. Errors routed through apiFailure are also handed to the
 * maintenance notice presenter. Chat sends report to a PendingIntent, contact sync calls only
 * report acceptance, and launchGame parses launch targets and starts an installed package or the
 * store. Results can arrive on binder threads, or synchronously on the caller's thread for
 * validation and not-connected failures.
 */
package com.samsung.android.stella.sdk

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.stella.sdk.model.ActivityLaunchResult
import com.samsung.android.stella.sdk.model.GameLaunchDestination
import com.samsung.android.stella.sdk.model.StellaChatLogOrder
import com.samsung.android.stella.sdk.model.StellaGameProfileAddAvailability
import com.samsung.android.stella.sdk.model.StellaLinkedGameState
import com.samsung.android.stella.sdk.model.StellaServerEnvironment
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogLaunchLink
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogKt
import com.samsung.android.stella.sdk.model.server.StellaLaunchButtonInfo
import com.samsung.android.stella.sdk.ui.StellaMaintenanceNoticePresenter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serializes a DM send body through StellaJsonParser. message goes in untouched, while the
 * character key and the optional fields are trimmed and added only when present. sendDmChat passes
 * its roomId in the toServerCode slot.
 */
internal fun buildDmChatRequestBody(
        message: String,
        toCharacterKey: String,
        toServerCode: String?,
        msgId: String?,
): String = StellaJsonParser.toJson(buildMap {
   put("message", message)
   // A null toServerCode omits the key; a blank one is still sent and becomes "" after trim, so "
   // " is sent as an empty toServerCode.
   toServerCode?.let { put("toServerCode", it.trim()) }
   put("toCharacterKey", toCharacterKey.trim())
   // msgId needs non-whitespace content: null, "" and "  " all leave the key out, while " m1 " is
   // sent as "m1".
   msgId?.takeIf { it.isNotBlank() }
           ?.let { put("msgId", it.trim()) }
})

/**
 * Client for Stella AIDL SDK integration.
 *
 * Provides the SDK methods to fetch last activity, set last activity, get log upload status, and general HTTP requests.
 *
 * Requires the SDK_ACCESS permission and Stella Agent installed.
 *
 * **Stability Note:** All SDK callback methods invoked over IPC (via these methods or [StellaCallback]) may be
 * executed on a binder thread (non-main thread) and are not guaranteed to be delivered on the
 * Android main (UI) thread. Callback implementations should avoid UI operations directly, as this may
 * cause thread violation crashes. Post UI updates from within the callback to handle thread hops safely.
 *
 * @param context Context from your Android application.
 */
public class StellaSdkClient(private val context: Context) {
    // Written by serviceConnection callbacks, which Android runs on the main thread, and by
    // disconnect(); it is read from whichever thread calls the APIs, hence @Volatile. Each reader
    // copies it into a local before the liveness check, so a concurrent disconnect() cannot null
    // it between the check and the AIDL call.
    @Volatile
    private var stellaService: IStellaService? = null
    // True only after onServiceConnected saw a live binder; together with bindPending, it tells
    // disconnect() whether unbindService has anything to release.
    private var isBound = false
    // Set while a bindService request is outstanding, and also after onServiceDisconnected,
    // because the system keeps that binding and may reconnect it. In both states connect() does
    // not call bindService again.
    private var bindPending = false
    // Kept after it fires and not cleared by disconnect(), so it is invoked again on each later
    // connect, death or reset event until a connect() call replaces it.
    private var connectionCallback: ((Boolean) -> Unit)? = null
    // Receives every error routed through apiFailure and draws the overlay for
    // showMaintenanceNotice; it is created with this client's context and lives as long as the
    // client.
    private val maintenanceNotice = StellaMaintenanceNoticePresenter(context)

    // The same object is passed to bindService and unbindService, and Android identifies the
    // binding by this instance, so it must stay a single field rather than being rebuilt per
    // connect().
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Cleared first, so the flag records that this bind request has completed whatever
            // state the binder turns out to be in.
            bindPending = false
            // Generated AIDL asInterface returns null for a null binder, so a missing binder makes
            // connected false below instead of throwing.
            val service = IStellaService.Stub.asInterface(binder)
            stellaService = service
            // Liveness is checked instead of trusting the callback, since the remote process can
            // already be gone; isBound then mirrors that result.
            val connected = service?.asBinder()?.isBinderAlive == true
            isBound = connected
            // ServerLogConnection receives the service only when it is live, and null otherwise,
            // keeping it in step with this client's state.
            ServerLogConnection.update(this@StellaSdkClient, if (connected) service else null)
            SdkLog.i(TAG, "Connected to Stella Agent: $connected")
            // Invoked after every field is updated, so a callback that immediately calls an API
            // sees the new service.
            connectionCallback?.invoke(connected)
        }

        // The hosting process stopped, so the proxy is dropped. bindPending is set so that a
        // connect() during this window waits for the system to restore the binding instead of
        // binding twice.
        override fun onServiceDisconnected(name: ComponentName?) {
            stellaService = null
            ServerLogConnection.update(this@StellaSdkClient, null)
            isBound = false
            bindPending = true
            SdkLog.w(TAG, "Disconnected from Stella Agent (service died)")
            connectionCallback?.invoke(false)
        }

        // The binding cannot recover, so disconnect() unbinds and clears both flags, letting the
        // next connect() start a fresh bindService. disconnect() itself does not notify, hence the
        // explicit false.
        override fun onBindingDied(name: ComponentName?) {
            disconnect()
            connectionCallback?.invoke(false)
        }

        // The service returned no binder from onBind. This is handled like a dead binding, so the
        // stale bind is released and the caller learns of the failure.
        override fun onNullBinding(name: ComponentName?) {
            disconnect()
            connectionCallback?.invoke(false)
        }
    }

    // Has three outcomes. An already live binder answers true at once. An outstanding bind only
    // updates the stored callback. Otherwise a new bindService is issued, and its result arrives
    // through serviceConnection. Repeated calls while a bind is pending issue no second bind.
    public fun connect(connectionCallback: ((Boolean) -> Unit)? = null) {
        SdkLog.i(TAG, "Connecting to Stella Agent...")
        // Uses binder liveness, so a client whose remote process died is not treated as connected
        // and falls through to the pending or bind paths.
        if (isConnected()) {
            SdkLog.w(TAG, "Already connected to StellaService")
            connectionCallback?.invoke(true)
            return
        }

        // A null callback here keeps whatever callback an earlier connect() stored, so that caller
        // still hears the result.
        if (bindPending) {
            if (connectionCallback != null) {
                // Bind already in flight; the callback is delivered on the next onServiceConnected
                this.connectionCallback = connectionCallback
                return
            }
            return
        }

        // Stored before bindService because onServiceConnected may fire at any point afterwards
        // and reads this field; passing null here silences any earlier callback.
        this.connectionCallback = connectionCallback
        val intent = Intent().apply {
            component = ComponentName(STELLA_PACKAGE, STELLA_SERVICE)
        }

        try {
            // BIND_AUTO_CREATE starts the agent's service if it is not running. A false return
            // means no serviceConnection callback will follow, so the failure is reported right
            // away and bindPending stays false.
            val bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            if (bound) {
                bindPending = true
                SdkLog.i(TAG, "Bind request sent, waiting for connection...")
            } else {
                SdkLog.e(TAG, "Failed to bind to StellaService")
                this.connectionCallback?.invoke(false)
            }
        } catch (e: SecurityException) {
            // bindService throws this when the service requires a permission the calling app does
            // not hold; the callback gets false and no connection state changes.
            SdkLog.e(TAG, "SecurityException: Missing SDK_ACCESS permission", e)
            this.connectionCallback?.invoke(false)
        }
    }

    // Releases the binding and clears all connection state. It does not invoke connectionCallback,
    // because the system does not call onServiceDisconnected for an explicit unbind.
    public fun disconnect() {
        SdkLog.i(TAG, "Disconnecting from Stella Agent...")
        // Runs before the bound check, so the log connection is cleared even when nothing is
        // bound.
        ServerLogConnection.update(this, null)
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // call is skipped when neither flag is set. After a process death bindPending is true, so
        // the retained binding is still released.
        if (!isBound && !bindPending) {
            SdkLog.d(TAG, "disconnect() called but not bound")
            return
        }
        try {
            context.unbindService(serviceConnection)
            SdkLog.i(TAG, "Disconnected from Stella Agent")
        } catch (e: IllegalArgumentException) {
            SdkLog.w(TAG, "unbindService called but not bound", e)
        } finally {
            isBound = false
            bindPending = false
            stellaService = null
        }
    }

    // Checks the binder rather than isBound, so it turns false as soon as the remote process dies,
    // even before onServiceDisconnected has run.
    public fun isConnected(): Boolean =
        stellaService?.asBinder()?.isBinderAlive == true

    /** Shows the maintenance notice overlay. */
    @JvmOverloads
    public fun showMaintenanceNotice(message: String? = null): Boolean = maintenanceNotice.show(message)

    /**
     * Forwards an error reported via an AIDL callback `onError(code, message)` to
     * [StellaMaintenanceNoticePresenter] and wraps it as a [StellaApiException].
     */
    internal fun apiFailure(code: Int, message: String?): StellaApiException {
        // Every AIDL onError in this file and every non-zero gateway code passes through here, so
        // the presenter sees the error before the caller does; a null message becomes an empty
        // string in the exception.
        maintenanceNotice.onAidlError(code, message)
        return StellaApiException(code, message ?: "")
    }

    // Appends this app's package name to the API-start log lines.
    private fun callerForLog(): String = "caller=${context.packageName}"

    private fun generalHttpTrace(message: String): String =
        "StellaGeneralHttp | $message"

    // Same as callGeneralHttp but with backend 0. issueWebviewTokens, fetchLaunchButtonInfo and
    // fetchMyGameProfile use this path, while the other body-returning HTTP APIs use backend 1.
    private fun callAgentGeneralHttp(
        callLabel: String,
        method: Int,
        pathOrUrl: String,
        headers: Bundle,
        query: Bundle? = null,
        body: String? = null,
        callback: (Result<String>) -> Unit,
    ) {
        callGeneralHttpWithBackend(
            callLabel = callLabel,
            method = method,
            backend = 0,
            pathOrUrl = pathOrUrl,
            headers = headers,
            query = query,
            body = body,
            callback = callback,
        )
    }

    // Backend 1 variant used by the mission, character, chat, guild and contact-detail APIs; it
    // only fixes the backend and delegates.
    private fun callGeneralHttp(
        callLabel: String,
        method: Int,
        pathOrUrl: String,
        headers: Bundle,
        query: Bundle? = null,
        body: String? = null,
        callback: (Result<String>) -> Unit,
    ) {
        callGeneralHttpWithBackend(
            callLabel = callLabel,
            method = method,
            backend = 1,
            pathOrUrl = pathOrUrl,
            headers = headers,
            query = query,
            body = body,
            callback = callback,
        )
    }

    /**
     * Deferred counterpart of [callGeneralHttp]: the Agent delivers the result to [resultIntent]
     * under [clientRequestId]. A dispatch failure is reported to [resultIntent] as well.
     */
    private fun callGeneralHttpDeferred(
        callLabel: String,
        method: Int,
        pathOrUrl: String,
        headers: Bundle,
        query: Bundle? = null,
        body: String? = null,
        resultIntent: PendingIntent,
        clientRequestId: String,
    ) {
        // Built like the synchronous request: backend 1, a UTF-8 body, and a JSON content type
        // only when a body exists. The request's own clientRequestId stays null, and the id
        // travels as a separate argument to the agent.
        val request = GeneralHttpRequest(
            method = method,
            backend = 1,
            pathOrUrl = pathOrUrl,
            headers = headers,
            query = query,
            body = body?.toByteArray(Charsets.UTF_8),
            contentType = if (body != null) "application/json;charset=UTF-8" else null,
            clientRequestId = null,
        )
        // The callback matters only on failure, because success just means the agent took the
        // request; the HTTP outcome reaches resultIntent later. A dispatch failure is pushed to
        // the same PendingIntent with stage -9998, so the receiver learns every outcome in one
        // place.
        executeGeneralHttpDeferred(request, resultIntent, clientRequestId) { result ->
            result.exceptionOrNull()?.let { e ->
                SdkLog.e(TAG, generalHttpTrace("callGeneralHttpDeferred | [$callLabel] dispatch failed: ${e.message}"))
                executeGeneralHttpDeferredError(resultIntent, clientRequestId, -9998, e.message ?: "")
            }
        }
    }

    private fun callGeneralHttpWithBackend(
        callLabel: String,
        method: Int,
        backend: Int,
        pathOrUrl: String,
        headers: Bundle,
        query: Bundle? = null,
        body: String? = null,
        callback: (Result<String>) -> Unit,
    ) {
        // Body text is encoded as UTF-8 bytes, and the JSON content type is set only alongside it;
        // calls with a null body send neither.
        val request = GeneralHttpRequest(
            method = method,
            backend = backend,
            pathOrUrl = pathOrUrl,
            headers = headers,
            query = query,
            body = body?.toByteArray(Charsets.UTF_8),
            contentType = if (body != null) "application/json;charset=UTF-8" else null,
            clientRequestId = null,
        )
        // Success from executeGeneralHttp only means the agent got an HTTP response; the status
        // and the envelope still decide what the caller receives.
        executeGeneralHttp(request) { result ->
            result.fold(
                onSuccess = { response ->
                    val statusCode = response.statusCode
                    if (statusCode in 200..299) {
                        // A missing body is treated as "" before the envelope check.
                        val responseBody = response.body?.let { String(it, Charsets.UTF_8) } ?: ""
                        // A 2xx response can still fail here when the gateway envelope carries a
                        // non-zero code; the logged code is null if the failure is not a
                        // StellaApiException.
                        resolveGeneralHttpSuccessBody(responseBody).fold(
                            onSuccess = { json ->
                                SdkLog.i(
                                    TAG,
                                    generalHttpTrace("[$callLabel] Success (HTTP $statusCode, ${json.length} chars)"),
                                )
                                callback(Result.success(json))
                            },
                            onFailure = { e ->
                                val apiError = e as? StellaApiException
                                SdkLog.e(
                                    TAG,
                                    generalHttpTrace("[$callLabel] Gateway error ${apiError?.code}: ${apiError?.message}"),
                                )
                                callback(Result.failure(e))
                            },
                        )
                    } else {
                        // Non-2xx bodies are cut to 500 chars for the log and 200 for the message,
                        // and the HTTP status becomes the exception code: a 404 with a long body
                        // gives StellaApiException(404, "HTTP 404 " plus the first 200 chars).
                        // This path builds the exception directly, so apiFailure and the
                        // maintenance presenter are not involved.
                        val errorBody = response.body?.let { String(it, Charsets.UTF_8).take(500) } ?: ""
                        SdkLog.e(TAG, generalHttpTrace("[$callLabel] HTTP $statusCode: $errorBody"))
                        callback(
                            Result.failure(StellaApiException(statusCode, "HTTP $statusCode ${errorBody.take(200)}")),
                        )
                    }
                },
                onFailure = { e ->
                    SdkLog.e(TAG, generalHttpTrace("[$callLabel] failed: ${e.message}"), e)
                    callback(Result.failure(e))
                },
            )
        }
    }

    // Contact sync requests carry no body or content type and use backend 1; a success carries no
    // data, only the agent's acceptance.
    private fun callContactSyncHttp(
        callLabel: String,
        method: Int,
        pathOrUrl: String,
        headers: Bundle,
        query: Bundle? = null,
        callback: (Result<Unit>) -> Unit,
    ) {
        val request = GeneralHttpRequest(
            method = method,
            backend = 1,
            pathOrUrl = pathOrUrl,
            headers = headers,
            query = query,
            body = null,
            contentType = null,
            clientRequestId = null,
        )
        executeContactSyncHttp(request) { result ->
            result.fold(
                onSuccess = {
                    SdkLog.i(TAG, generalHttpTrace("[$callLabel] Contact sync accepted"))
                    callback(Result.success(Unit))
                },
                onFailure = { e ->
                    SdkLog.e(TAG, generalHttpTrace("[$callLabel] contact sync failed: ${e.message}"), e)
                    callback(Result.failure(e))
                },
            )
        }
    }

    // Unwraps the gateway envelope. Text that GatewayEnvelopeParser does not recognise is returned
    // unchanged, code 0 yields dataJson, and any other code becomes a failure through apiFailure.
    private fun resolveGeneralHttpSuccessBody(rawBody: String): Result<String> {
        val envelope = GatewayEnvelopeParser.parse(rawBody) ?: return Result.success(rawBody)
        if (envelope.code != 0) {
            // For code 14 the trimmed serverMessage is used even when it is blank. Otherwise a
            // non-blank message wins, and failing that a generic text is used, e.g. code 7 with a
            // blank message gives "Gateway error 7".
            val msg = when {
                envelope.code == 14 ->
                    envelope.serverMessage.trim()
                envelope.message.isNotBlank() -> envelope.message
                else -> "Gateway error ${envelope.code}"
            }
            return Result.failure(apiFailure(envelope.code, msg))
        }
        // A successful envelope without data yields "{}", so callers get an empty JSON object
        // rather than null.
        return Result.success(envelope.dataJson ?: "{}")
    }

    // Public low-level entry point. It logs the request with the path cut to 160 chars and reports
    // the raw GeneralHttpResponse, leaving status and envelope handling to callers such as
    // callGeneralHttpWithBackend.
    public fun executeGeneralHttp(request: GeneralHttpRequest, callback: (Result<GeneralHttpResponse>) -> Unit) {
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "SDK->AIDL executeGeneralHttp | ${callerForLog()} | method=${request.method} backend=${request.backend} path=${request.pathOrUrl.take(160)} clientRequestId=${request.clientRequestId}",
            ),
        )
        withServiceOrFailGeneralHttp("executeGeneralHttp", callback) { service ->
            service.executeGeneralHttp(
                request,
                object : IGeneralHttpCallback.Stub() {
                    override fun onSuccess(response: GeneralHttpResponse?) {
                        // A null parcel from the agent is reported as IllegalStateException rather
                        // than passed on, so a delivered success always holds a non-null response.
                        if (response == null) {
                            SdkLog.e(TAG, generalHttpTrace("AIDL callback onSuccess but response=null"))
                            callback(Result.failure(IllegalStateException("null GeneralHttpResponse")))
                            return
                        }
                        SdkLog.i(
                            TAG,
                            generalHttpTrace(
                                "AIDL callback onSuccess | httpStatus=${response.statusCode} bodyLen=${response.body?.size ?: 0}",
                            ),
                        )
                        callback(Result.success(response))
                    }

                    override fun onError(code: Int, message: String?) {
                        SdkLog.e(
                            TAG,
                            generalHttpTrace(
                                "AIDL callback onError | code=$code message=${message?.take(200)}",
                            ),
                        )
                        // AIDL-level errors go through apiFailure, which also informs the
                        // maintenance presenter; non-2xx statuses arrive through onSuccess, not
                        // here.
                        callback(Result.failure(apiFailure(code, message)))
                    }
                },
            )
        }
    }

    // Hands the request and resultDelivery to the agent, and reports success through
    // withServiceOrFailDeferred as soon as that call returns. The HTTP result goes to the
    // PendingIntent under clientRequestId, not to callback.
    public fun executeGeneralHttpDeferred(
        request: GeneralHttpRequest,
        resultDelivery: PendingIntent,
        clientRequestId: String,
        callback: (Result<Unit>) -> Unit,
    ) {
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "SDK->AIDL executeGeneralHttpDeferred | ${callerForLog()} | clientRequestId=$clientRequestId method=${request.method} backend=${request.backend} path=${request.pathOrUrl.take(120)}",
            ),
        )
        withServiceOrFailDeferred("executeGeneralHttpDeferred", callback) { service ->
            service.executeGeneralHttpDeferred(request, resultDelivery, clientRequestId)
        }
    }

    // Asks the agent to deliver an error for clientRequestId to resultDelivery. It has no
    // callback, so a missing connection or a thrown exception is only logged.
    public fun executeGeneralHttpDeferredError(
        resultDelivery: PendingIntent,
        clientRequestId: String,
        stage: Int,
        message: String,
    ) {
        val binder = stellaService
        if (binder == null || binder.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, generalHttpTrace("executeGeneralHttpDeferredError | Not connected to Stella Agent"))
            return
        }
        try {
            binder.executeGeneralHttpDeferredError(resultDelivery, clientRequestId, stage, message)
        } catch (e: RemoteException) {
            SdkLog.e(TAG, generalHttpTrace("RemoteException: ${e.message}"), e)
        } catch (e: Exception) {
            SdkLog.e(TAG, generalHttpTrace("Exception: ${e.message}"), e)
        }
    }

    // Reports Result.success(Unit) once the agent signals onAccepted; no response data is returned
    // through this callback.
    public fun executeContactSyncHttp(request: GeneralHttpRequest, callback: (Result<Unit>) -> Unit) {
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "SDK->AIDL executeContactSyncHttp | ${callerForLog()} | method=${request.method} backend=${request.backend} path=${request.pathOrUrl.take(160)}",
            ),
        )
        withServiceOrFailContactSync("executeContactSyncHttp", callback) { service ->
            service.executeContactSyncHttp(
                request,
                object : IContactSyncCallback.Stub() {
                    override fun onAccepted() {
                        SdkLog.i(TAG, generalHttpTrace("AIDL callback onAccepted"))
                        callback(Result.success(Unit))
                    }

                    override fun onError(code: Int, message: String?) {
                        SdkLog.e(
                            TAG,
                            generalHttpTrace("AIDL callback onError | code=$code message=${message?.take(200)}"),
                        )
                        callback(Result.failure(apiFailure(code, message)))
                    }
                },
            )
        }
    }

    // The three withServiceOrFail* helpers share the connection check and exception mapping. This
    // one and the contact-sync one leave success to the AIDL callback the action registers, while
    // the deferred one reports success itself.
    private inline fun withServiceOrFailGeneralHttp(
        apiLabel: String,
        callback: (Result<GeneralHttpResponse>) -> Unit,
        action: (IStellaService) -> Unit,
    ) {
        SdkLog.i(TAG, "[$apiLabel] API call started")
        val service = stellaService
        val binder = service?.asBinder()
        // A missing service, a null binder or a dead one all fail fast with the same not-connected
        // message, and no AIDL call is made.
        if (service == null || binder == null || !binder.isBinderAlive) {
            SdkLog.e(TAG, "[$apiLabel] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            // The action may throw synchronously, for example a RemoteException subclass when the
            // remote process dies mid-transaction; such errors are reported here, while later
            // results come through the registered callback.
            action(service)
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[$apiLabel] RemoteException: ${e.message}", e)
            // RemoteException is rewrapped as a plain Exception carrying only its message; other
            // exceptions reach the caller unchanged.
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[$apiLabel] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    // Deferred variant: the action has no callback of its own, so this helper reports success
    // itself.
    private inline fun withServiceOrFailDeferred(
        apiLabel: String,
        callback: (Result<Unit>) -> Unit,
        action: (IStellaService) -> Unit,
    ) {
        SdkLog.i(TAG, "[$apiLabel] API call started")
        val service = stellaService
        val binder = service?.asBinder()
        if (service == null || binder == null || !binder.isBinderAlive) {
            SdkLog.e(TAG, "[$apiLabel] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            action(service)
            // Reached only if the action returned without throwing, so success means the request
            // was handed to the agent, not that the HTTP call finished.
            callback(Result.success(Unit))
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[$apiLabel] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[$apiLabel] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    // Contact-sync variant with the same checks; success arrives from the action's
    // IContactSyncCallback.onAccepted.
    private inline fun withServiceOrFailContactSync(
        apiLabel: String,
        callback: (Result<Unit>) -> Unit,
        action: (IStellaService) -> Unit,
    ) {
        SdkLog.i(TAG, "[$apiLabel] API call started")
        val service = stellaService
        val binder = service?.asBinder()
        if (service == null || binder == null || !binder.isBinderAlive) {
            SdkLog.e(TAG, "[$apiLabel] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            action(service)
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[$apiLabel] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[$apiLabel] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    // Generic form that also logs the caller's package. Like the GeneralHttp helper it reports
    // only failures, expecting the action to deliver success through its own AIDL callback.
    private inline fun <T> withServiceOrFail(
        apiLabel: String,
        callback: (Result<T>) -> Unit,
        action: (IStellaService) -> Unit,
    ) {
        SdkLog.i(TAG, "[$apiLabel] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[$apiLabel] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            action(service)
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[$apiLabel] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[$apiLabel] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    // Adapts a Result<String> lambda to an IStellaCallback stub. onError goes through apiFailure,
    // and a null result on success is reported as IllegalStateException.
    private fun createCallback(
        callLabel: String,
        callback: (Result<String>) -> Unit,
    ): IStellaCallback = object : IStellaCallback.Stub() {
        override fun onSuccess(resultJson: String?) {
            if (resultJson == null) {
                SdkLog.e(TAG, "[$callLabel] onResult but resultJson=null")
                callback(Result.failure(IllegalStateException("null result")))
                return
            }
            // The debug log shows the full length but at most DEBUG_SUCCESS_JSON_PREVIEW_MAX_CHARS
            // (200) chars of the body.
            SdkLog.d(TAG, "[$callLabel] onResult | len=${resultJson.length} body=${resultJson.take(DEBUG_SUCCESS_JSON_PREVIEW_MAX_CHARS)}")
            callback(Result.success(resultJson))
        }

        override fun onError(code: Int, message: String?) {
            if (message == null) {
                SdkLog.e(TAG, "[$callLabel] onError | code=$code msg=null")
            } else {
                SdkLog.e(TAG, "[$callLabel] onError | code=$code msg=$message")
            }
            callback(Result.failure(apiFailure(code, message)))
        }
    }

    // Unit variant: onSuccess ignores resultJson entirely, so a null payload still counts as
    // success.
    private fun createUnitCallback(
        callLabel: String,
        callback: (Result<Unit>) -> Unit,
    ): IStellaCallback = object : IStellaCallback.Stub() {
        override fun onSuccess(resultJson: String?) {
            SdkLog.d(TAG, "[$callLabel] onResult")
            callback(Result.success(Unit))
        }

        override fun onError(code: Int, message: String?) {
            if (message == null) {
                SdkLog.e(TAG, "[$callLabel] onError | code=$code msg=null")
            } else {
                SdkLog.e(TAG, "[$callLabel] onError | code=$code msg=$message")
            }
            callback(Result.failure(apiFailure(code, message)))
        }
    }

    // Both ids are sent as decimal strings, e.g. gameId 42 becomes X-Game-Id "42"; every HTTP API
    // in this class sends these two headers.
    private fun createHeaders(gameId: Long, companyId: Long): Bundle = Bundle().apply {
        putString("X-Game-Id", gameId.toString())
        putString("X-Company-Id", companyId.toString())
    }

    // Platform matches ignore case, and entries with a blank target are skipped, so the first
    // usable entry in list order wins: [GALAXY "", galaxy "com.a"] gives "com.a".
    private fun firstTargetForPlatform(packages: List<StellaGameCatalogLaunchLink>, platform: String): String? =
        packages.firstOrNull { it.platform.equals(platform, ignoreCase = true) && it.target.isNotBlank() }?.target

    // Decides where a launch goes. It rejects games without MOBILE support, otherwise tries
    // installed packages for the GALAXY and then the GOOGLE target, and falls back to the store
    // app. startLaunchIntent starts the chosen intent.
    private fun launchGameFromPackages(gameId: Long, targets: GameLaunchTargets): ActivityLaunchResult {
        // An empty supportedPlatforms list is rejected too; the rejection returns LaunchFailed
        // without starting anything.
        val supportsMobile = targets.supportedPlatforms.any { it.equals("MOBILE", ignoreCase = true) }
        if (!supportsMobile) {
            SdkLog.d(
                TAG,
                "launchGame decision | gameId=$gameId supportedPlatforms=${targets.supportedPlatforms} action=reject reason=MOBILE_NOT_SUPPORTED",
            )
            return ActivityLaunchResult.LaunchFailed(
                IllegalStateException("Game does not support MOBILE"),
            )
        }

        val galaxyTarget = firstTargetForPlatform(targets.packages, "GALAXY")
        val googleTarget = firstTargetForPlatform(targets.packages, "GOOGLE")
        // The GALAXY pair comes first, missing targets drop out, and distinctBy keeps the first
        // pair per package. The same package listed for both platforms is therefore tried once, as
        // GALAXY_GAME.
        val packageCandidates = listOf(
            galaxyTarget?.let { it to GameLaunchDestination.GALAXY_GAME },
            googleTarget?.let { it to GameLaunchDestination.GOOGLE_GAME },
        ).filterNotNull()
            .distinctBy { it.first }

        // getLaunchIntentForPackage returns null when the package is not installed, has no
        // launcher activity or is not visible to this app, so the first candidate that resolves is
        // used.
        val launchIntent = packageCandidates.firstNotNullOfOrNull { (packageName, destination) ->
            context.packageManager.getLaunchIntentForPackage(packageName)?.let { it to destination }
        } ?: run {
            // The store fallback opens the detail page for the GALAXY target when one exists, else
            // the main page; a GOOGLE-only target still ends on the main page.
            val storeUri = when {
                galaxyTarget != null -> "samsungapps://ProductDetail/$galaxyTarget"
                else -> "samsungapps://MainPage/"
            }
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(storeUri)
                // setPackage restricts the view intent to GALAXY_STORE_PACKAGE. If that app is
                // missing, startActivity throws ActivityNotFoundException, which startLaunchIntent
                // reports as LaunchFailed.
                setPackage(GALAXY_STORE_PACKAGE)
            } to GameLaunchDestination.GALAXY_STORE
        }

        val (intent, destination) = launchIntent
        SdkLog.d(
            TAG,
            "launchGame decision | gameId=$gameId supportedPlatforms=${targets.supportedPlatforms} destination=${destination.value} targetPackage=${intent.component?.packageName ?: intent.`package`} storeUri=${intent.data}",
        )
        // Applied to both the installed-game and the store intents before starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return startLaunchIntent(intent, destination)
    }

    /** Launch targets parsed from the game launch payload. */
    public data class GameLaunchTargets(
        val supportedPlatforms: List<String> = emptyList(),
        val packages: List<StellaGameCatalogLaunchLink> = emptyList(),
    )

    // Starts the intent from an Activity when findActivity finds one. Otherwise it starts from the
    // plain context with FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity.
    // SecurityException maps to SdkAccessDenied and any other exception to LaunchFailed.
    private fun startLaunchIntent(intent: Intent, destination: GameLaunchDestination): ActivityLaunchResult {
        val activity = context.findActivity()
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        SdkLog.i(TAG, "launchGame | startActivity intent=${intent.toUri(Intent.URI_INTENT_SCHEME)} component=${intent.component}")
        return try {
            (activity ?: context).startActivity(intent)
            SdkLog.i(TAG, "launchGame | startActivity success")
            ActivityLaunchResult.Launched(destination)
        } catch (e: SecurityException) {
            SdkLog.e(TAG, "launchGame | startActivity security denied", e)
            ActivityLaunchResult.SdkAccessDenied
        } catch (e: Exception) {
            SdkLog.e(TAG, "launchGame | startActivity failed", e)
            ActivityLaunchResult.LaunchFailed(e)
        }
    }

    /**
     * Returns the server environment reported by Stella Agent.
     */
    public fun getServerEnvironment(callback: (Result<StellaServerEnvironment>) -> Unit) {
        // Runs synchronously on the calling thread. ServerEnvironmentTransport.request is called
        // directly on the binder, and any exception it throws becomes a failure through
        // runCatching, so callback runs before this method returns.
        val service = stellaService
        val result = if (service != null && service.asBinder()?.isBinderAlive == true) {
            runCatching { ServerEnvironmentTransport.request(service.asBinder()) }
        } else {
            Result.failure(IllegalStateException("Not connected to Stella Agent. Call connect() first."))
        }
        callback(result)
    }

    /**
     * Fetch last activity via Stella Agent
     *
     * Calls the fetchLastActivity API on the connected StellaService.
     * Returns the last activity in JSON format.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     * UI updates should be performed by posting back to the main thread inside the callback.
     *
     * @param callback Result callback which may be invoked on a non-main thread;
     *                 post UI operations to the main thread as needed
     */
    public fun fetchLastActivity(accountId: Long, callback: (Result<String>) -> Unit) {
        SdkLog.i(TAG, "[fetchLastActivity] API call started | ${callerForLog()}")
        // Copied to a local so the null check, the liveness check and the AIDL call all see the
        // same proxy.
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[fetchLastActivity] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            // The result arrives later through createCallback, possibly on a binder thread; this
            // method itself reports only failures to dispatch.
            service.fetchLastActivity(accountId, createCallback("fetchLastActivity", callback))
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[fetchLastActivity] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[fetchLastActivity] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }


    // Wraps callback so at most one result reaches the caller. If the AIDL callback has already
    // delivered and the transport call then throws, compareAndSet drops the later failure.
    public fun getLinkedGameStates(callback: (Result<List<StellaLinkedGameState>>) -> Unit) {
        val delivered = AtomicBoolean(false)
        val once: (Result<List<StellaLinkedGameState>>) -> Unit = { result ->
            if (delivered.compareAndSet(false, true)) {
                callback(result)
            }
        }

        SdkLog.i(TAG, "[getLinkedGameStates] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[getLinkedGameStates] Failed: Not connected to Stella Agent")
            once(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }

        try {
            // The raw JSON is parsed by LinkedGameStatesParser inside mapCatching, so a parse
            // exception becomes a failure instead of escaping into the binder thread.
            LinkedGameStatesTransport.request(service.asBinder(), createCallback("getLinkedGameStates") { result ->
                once(
                    result.mapCatching { raw ->
                        LinkedGameStatesParser.parse(raw)
                    },
                )
            })
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[getLinkedGameStates] RemoteException: ${e.message}", e)
            once(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[getLinkedGameStates] Exception: ${e.message}", e)
            once(Result.failure(e))
        }
    }

    // Errors from getLinkedGameStates pass through unchanged. On success, [] gives false, two
    // games with activation disabled give true, and any enabled game gives false.
    public fun isAllLinkedGamesDeactivated(callback: (Result<Boolean>) -> Unit) {
        getLinkedGameStates { result ->
            callback(
                result.map { games ->
                    // True only when there is at least one linked game and none has activation enabled.
                    games.isNotEmpty() && games.none { it.isActivationEnabled }
                },
            )
        }
    }

    /**
     * Fetches the log upload status via Stella Agent.
     *
     * Calls the getLogUploadStatus API on the connected StellaService.
     * Returns the status as a string.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     * UI updates should be performed by posting back to the main thread inside the callback.
     *
     * @param callback Result callback which may be invoked on a non-main thread;
     *                 post UI operations to the main thread as needed
     */
    public fun getLogUploadStatus(callback: (Result<String>) -> Unit) {
        // Same direct AIDL pattern as fetchLastActivity: a connection check, createCallback for
        // the string result, and synchronous exceptions mapped to failures.
        SdkLog.i(TAG, "[getLogUploadStatus] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[getLogUploadStatus] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            service.getLogUploadStatus(createCallback("getLogUploadStatus", callback))
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[getLogUploadStatus] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[getLogUploadStatus] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    /**
     * Sets the last activity of the calling package.
     *
     * Calls the setLastActivity API on the connected StellaService.
     * Returns [Result.success] on completion, or [Result.failure] on error.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     * UI updates should be performed by posting back to the main thread inside the callback.
     *
     * @param callback Result callback which may be invoked on a non-main thread;
     *                 post UI operations to the main thread as needed
     */
    public fun setLastActivity(
        accountId: Long,
        mainInformation: String,
        subInformation: String,
        lastActivityAt: Long,
        uri: String,
        callback: (Result<Unit>) -> Unit
    ) {
        SdkLog.i(TAG, "[setLastActivity] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[setLastActivity] Failed: Not connected to Stella Agent")
            callback(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            // The agent receives this app's own package name as the first argument rather than a
            // caller-supplied one; createUnitCallback ignores the reply payload.
            service.setLastActivity(
                context.packageName,
                accountId,
                mainInformation,
                subInformation,
                lastActivityAt,
                uri,
                createUnitCallback("setLastActivity", callback),
            )
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[setLastActivity] RemoteException: ${e.message}", e)
            callback(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[setLastActivity] Exception: ${e.message}", e)
            callback(Result.failure(e))
        }
    }

    /**
     * Issues WebView tokens for the caller.
     *
     * @param gameId Game identifier for the caller game.
     * @param companyId Company identifier for the caller game.
     * @param callback Raw JSON callback.
     */
    public fun issueWebviewTokens(gameId: Long, companyId: Long, callback: (Result<String>) -> Unit) {
        // Validates companyId before gameId, so the companyId message wins when both are invalid;
        // validation failures call back synchronously on the caller's thread.
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace("issueWebviewTokens->executeGeneralHttp | gameId=$gameId companyId=$companyId"),
        )
        // Uses the backend 0 path with method 1 and no body; the ids travel only in the headers.
        callAgentGeneralHttp(
            callLabel = "issueWebviewTokens",
            method = 1,
            pathOrUrl = "/account/api/v1/webview-tokens/issue",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    /**
     * Reports a completed mission.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun sendMissionComplete(
        gameId: Long,
        companyId: Long,
        missionId: String,
        callback: (Result<String>) -> Unit,
    ) {
        // Checks gameId, then companyId, then a non-blank missionId, and reports only the first
        // rule that fails.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (missionId.isBlank()) {
            callback(Result.failure(IllegalArgumentException("missionId must not be blank")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "sendMissionComplete->executeGeneralHttp | gameId=$gameId companyId=$companyId missionId=$missionId",
            ),
        )
        // missionId is trimmed into a one-key JSON body, so " m1 " is sent as missionId "m1".
        callGeneralHttp(
            callLabel = "sendMissionComplete",
            method = 1,
            pathOrUrl = "/social/api/v1/missions/complete",
            headers = createHeaders(gameId, companyId),
            body = StellaJsonParser.toJson(mapOf("missionId" to missionId.trim())),
            query = null,
            callback = callback,
        )
    }

    /**
     * Fetches the latest server-side mission status.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun fetchMissionStatus(
        gameId: Long,
        companyId: Long,
        missionId: String,
        callback: (Result<String>) -> Unit,
    ) {
        // Same validation order as sendMissionComplete.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (missionId.isBlank()) {
            callback(Result.failure(IllegalArgumentException("missionId must not be blank")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "fetchMissionStatus->executeGeneralHttp | gameId=$gameId companyId=$companyId missionId=$missionId",
            ),
        )
        // Unlike sendMissionComplete, the trimmed missionId goes into the query bundle and no body
        // is sent.
        callGeneralHttp(
            callLabel = "fetchMissionStatus",
            method = 0,
            pathOrUrl = "/social/api/v1/missions/status",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply { putString("missionId", missionId.trim()) },
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches a character's profile.
     *
     * The gateway envelope is unwrapped before the JSON string is delivered.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     *
     * @param gameId Stella game ID.
     * @param companyId Stella company ID.
     * @param characterKey Key of the character to look up.
     * @param callback JSON string or a Result.failure
     */
    public fun fetchCharacter(gameId: Long, companyId: Long, characterKey: String, callback: (Result<String>) -> Unit) {
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (characterKey.isBlank()) {
            callback(Result.failure(IllegalArgumentException("characterKey must not be blank")))
            return
        }
        // Only the first 32 chars of the trimmed key are logged; the full trimmed key is sent in
        // the query.
        SdkLog.i(TAG, generalHttpTrace("fetchCharacter->executeGeneralHttp | gameId=$gameId companyId=$companyId characterKey=${characterKey.trim().take(32)}"))
        callGeneralHttp(
            callLabel = "fetchCharacter",
            method = 0,
            pathOrUrl = "/chat/api/v1/characters",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply { putString("characterKey", characterKey.trim()) },
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches recent chat logs.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     *
     * @param gameId Stella game ID.
     * @param companyId Stella company ID.
     * @param callback JSON string or a Result.failure
     */
    public fun fetchChatLogs(gameId: Long, companyId: Long, callback: (Result<String>) -> Unit) {
        // Needs only the two ids; no query or body is sent.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchChatLogs->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchChatLogs",
            method = 0,
            pathOrUrl = "/chat/api/v1/chat-logs",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches DM chat logs, optionally for a room, starting at a message and in the given [StellaChatLogOrder].
     */
    public fun fetchDmChatLogs(gameId: Long, companyId: Long, roomId: String? = null, msgId: String? = null, callback: (Result<String>) -> Unit) =
        fetchDmChatLogs(gameId, companyId, roomId, msgId, null, callback)

    // Full form taking order; the shorter overload forwards here with order null.
    public fun fetchDmChatLogs(gameId: Long, companyId: Long, roomId: String? = null, msgId: String? = null, order: StellaChatLogOrder?, callback: (Result<String>) -> Unit) {
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchDmChatLogs->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchDmChatLogs",
            method = 0,
            pathOrUrl = "/chat/api/v1/chat-logs/dm",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply {
                // Null or blank roomId and msgId are left out rather than sent empty, and present
                // ones are trimmed. order is sent by enum name, and a null order adds no key.
                if (!roomId.isNullOrBlank()) putString("roomId", roomId.trim())
                if (!msgId.isNullOrBlank()) putString("msgId", msgId.trim())
                order?.let { putString("order", it.name) }
            },
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches Guild chat logs.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     *
     * @param gameId Stella game ID.
     * @param companyId Stella company ID.
     * @param callback JSON string or a Result.failure
     */
    public fun fetchGuildChatLogs(
        gameId: Long,
        companyId: Long,
        roomId: String? = null,
        msgId: String? = null,
        callback: (Result<String>) -> Unit,
    ) =
        fetchGuildChatLogs(gameId, companyId, roomId, msgId, null, callback)

    // Same validation and query rules as fetchDmChatLogs, sent to the guild log path instead.
    public fun fetchGuildChatLogs(
        gameId: Long,
        companyId: Long,
        roomId: String? = null,
        msgId: String? = null,
        order: StellaChatLogOrder?,
        callback: (Result<String>) -> Unit,
    ) {
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchGuildChatLogs->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchGuildChatLogs",
            method = 0,
            pathOrUrl = "/chat/api/v1/chat-logs/guild",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply {
                if (!roomId.isNullOrBlank()) putString("roomId", roomId.trim())
                if (!msgId.isNullOrBlank()) putString("msgId", msgId.trim())
                order?.let { putString("order", it.name) }
            },
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches the caller's current Guild metadata.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun fetchGuildInfo(gameId: Long, companyId: Long, callback: (Result<String>) -> Unit) {
        // No query or body is sent; only the id headers go with the request.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchGuildInfo->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchGuildInfo",
            method = 0,
            pathOrUrl = "/chat/api/v1/guild/me",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches the caller's Guild push setting.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun fetchGuildPushSetting(
        gameId: Long,
        companyId: Long,
        roomId: String,
        callback: (Result<String>) -> Unit,
    ) {
        // Unlike the log fetches, roomId is required here, and a blank one is rejected before any
        // call.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (roomId.isBlank()) {
            callback(Result.failure(IllegalArgumentException("roomId must not be blank")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchGuildPushSetting->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchGuildPushSetting",
            method = 0,
            pathOrUrl = "/chat/api/v1/guild/push-setting",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply { putString("roomId", roomId.trim()) },
            body = null,
            callback = callback,
        )
    }

    /**
     * Updates the caller's Guild push setting.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun updateGuildPushSetting(
        gameId: Long,
        companyId: Long,
        roomId: String,
        pushEnabled: Boolean,
        callback: (Result<String>) -> Unit,
    ) {
        // Validation matches fetchGuildPushSetting; the request uses method 4 with a JSON body
        // holding the trimmed roomId and the pushEnabled boolean.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (roomId.isBlank()) {
            callback(Result.failure(IllegalArgumentException("roomId must not be blank")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("updateGuildPushSetting->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "updateGuildPushSetting",
            method = 4,
            pathOrUrl = "/chat/api/v1/guild/push-setting",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = StellaJsonParser.toJson(mapOf("roomId" to roomId.trim(), "pushEnabled" to pushEnabled)),
            callback = callback,
        )
    }

    /**
     * Sends a DM to a character. The result is delivered to [pendingIntent] under [clientRequestId];
     * validation failures are reported there as well.
     */
    public fun sendDmChat(
        gameId: Long,
        companyId: Long,
        message: String,
        toCharacterKey: String,
        roomId: String?,
        pendingIntent: PendingIntent,
        clientRequestId: String,
        msgId: String? = null,
    ) {
        // Validation failures are not returned to the caller. They go to pendingIntent with stage
        // 1 through executeGeneralHttpDeferredError, the same channel that later carries the HTTP
        // result.
        if (gameId <= 0L) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "gameId must be greater than 0")
            return
        }
        if (companyId <= 0L) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "companyId must be greater than 0")
            return
        }
        if (toCharacterKey.isBlank()) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "toCharacterKey must not be blank")
            return
        }
        SdkLog.i(TAG, generalHttpTrace("sendDmChat->executeGeneralHttpDeferred | gameId=$gameId companyId=$companyId clientRequestId=$clientRequestId"))
        // roomId fills buildDmChatRequestBody's toServerCode parameter, so a non-null roomId is
        // sent under the toServerCode key.
        callGeneralHttpDeferred(
            callLabel = "sendDmChat",
            method = 1,
            pathOrUrl = "/chat/api/v1/chat/dm/send",
            headers = createHeaders(gameId, companyId),
            body = buildDmChatRequestBody(message, toCharacterKey, roomId, msgId),
            query = null,
            resultIntent = pendingIntent,
            clientRequestId = clientRequestId,
        )
    }

    /**
     * Sends a Guild chat message. The result is delivered to [pendingIntent] under [clientRequestId];
     * validation failures are reported there as well.
     *
     * @param message Chat message body
     * @param guildId Destination Guild
     * @param pendingIntent PendingIntent that receives the result
     * @param clientRequestId Caller-issued id of this request
     * @param msgId Optional message id sent along with the message
     */
    public fun sendGuildChat(
        gameId: Long,
        companyId: Long,
        message: String,
        guildId: String,
        pendingIntent: PendingIntent,
        clientRequestId: String,
        msgId: String? = null,
    ) {
        // Same deferred pattern as sendDmChat; a blank guildId is reported to pendingIntent with
        // stage 1.
        if (gameId <= 0L) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "gameId must be greater than 0")
            return
        }
        if (companyId <= 0L) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "companyId must be greater than 0")
            return
        }
        if (guildId.isBlank()) {
            executeGeneralHttpDeferredError(pendingIntent, clientRequestId, 1, "guildId must not be blank")
            return
        }
        SdkLog.i(TAG, generalHttpTrace("sendGuildChat->executeGeneralHttpDeferred | gameId=$gameId companyId=$companyId clientRequestId=$clientRequestId"))
        callGeneralHttpDeferred(
            callLabel = "sendGuildChat",
            method = 1,
            pathOrUrl = "/chat/api/v1/chat/guild/send",
            headers = createHeaders(gameId, companyId),
            body = StellaJsonParser.toJson(
                buildMap {
                    put("message", message)
                    put("guildId", guildId.trim())
                    // guildId is trimmed, message is sent as given, and a null or blank msgId is
                    // omitted.
                    if (!msgId.isNullOrBlank()) put("msgId", msgId.trim())
                },
            ),
            query = null,
            resultIntent = pendingIntent,
            clientRequestId = clientRequestId,
        )
    }

    /**
     * Requests the Stella social contact entries through the contact sync channel;
     * the callback reports whether the request was accepted.
     *
     * **Thread Note:** The callback may be invoked on a non-main thread (binder thread).
     */
    public fun fetchContacts(gameId: Long, companyId: Long, callback: (Result<Unit>) -> Unit) {
        // Uses the contact sync channel, so success means only that the agent accepted the
        // request; no contact data comes back through callback.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchContacts->executeContactSyncHttp | gameId=$gameId companyId=$companyId"))
        callContactSyncHttp(
            callLabel = "fetchContacts",
            method = 0,
            pathOrUrl = "/social/api/v1/contact/entries",
            headers = createHeaders(gameId, companyId),
            query = null,
            callback = callback,
        )
    }

    /**
     * Requests contact entry changes for [snapshotUuid] through the contact sync channel.
     */
    public fun fetchContactEntryChanges(
        gameId: Long,
        companyId: Long,
        snapshotUuid: String,
        callback: (Result<Unit>) -> Unit,
    ) {
        // Like fetchContacts, but snapshotUuid must be non-blank and is sent trimmed in the query.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (snapshotUuid.isBlank()) {
            callback(Result.failure(IllegalArgumentException("snapshotUuid must not be blank")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "fetchContactEntryChanges->executeContactSyncHttp | gameId=$gameId companyId=$companyId snapshotUuid=$snapshotUuid",
            ),
        )
        callContactSyncHttp(
            callLabel = "fetchContactEntryChanges",
            method = 0,
            pathOrUrl = "/social/api/v1/contact/entries/changes",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply { putString("snapshotUuid", snapshotUuid.trim()) },
            callback = callback,
        )
    }

    /**
     * Fetches the games linked to the caller's contacts.
     */
    public fun fetchContactLinkedGames(gameId: Long, companyId: Long, callback: (Result<String>) -> Unit) {
        // A plain HTTP fetch that returns the unwrapped JSON, unlike fetchContacts, which only
        // reports acceptance.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchContactLinkedGames->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callGeneralHttp(
            callLabel = "fetchContactLinkedGames",
            method = 0,
            pathOrUrl = "/social/api/v1/contact/linked-games",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    /**
     * Fetches the caller's own character details.
     */
    public fun fetchMyCharacterDetails(
        gameId: Long,
        companyId: Long,
        callback: (Result<String>) -> Unit,
    ) {
        // Takes no character key; the request sends only the id headers, with no query or body.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace("fetchMyCharacterDetails->executeGeneralHttp |gameId=$gameId companyId=$companyId"),
        )
        callGeneralHttp(
            callLabel = "fetchMyCharacterDetails",
            method = 0,
            pathOrUrl = "/social/api/v1/contact/entries/details/me",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    /**
     * Reads the game launch info (getGameLaunchInfo) and launches the game, or opens Galaxy Store
     * when no installed package can be launched.
     */
    public fun launchGame(gameId: Long, callback: (Result<ActivityLaunchResult>) -> Unit) {
        // Checks gameId, asks the agent for launch info, then parses and launches inside the reply
        // callback, so parsing and startActivity run on the thread the reply arrives on.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        // A plain pass-through to callback, used by every path below.
        val once: (Result<ActivityLaunchResult>) -> Unit = { result ->
            callback(result)
        }
        SdkLog.i(TAG, "[launchGame] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[launchGame] Failed: Not connected to Stella Agent")
            once(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            // An AIDL error from getGameLaunchInfo goes to callback unchanged through onFailure,
            // and no launch is attempted.
            service.getGameLaunchInfo(
                gameId,
                createCallback("launchGame") { result ->
                    result.fold(
                        onSuccess = { launchInfoJson ->
                            SdkLog.i(TAG, "launchGame | raw game launch payload=${launchInfoJson.take(500)}")
                            val launchResult = runCatching {
                                // Each parse problem becomes a StellaJsonParseException failure.
                                // Blank input fails through the IllegalArgumentException branch as
                                // "Invalid input: ...", malformed JSON through
                                // JsonSyntaxException, and a null Gson result, as for the text
                                // "null", through the explicit throw.
                                val parsed: Result<GameLaunchTargets> = try {
                                    if (launchInfoJson.isBlank()) {
                                        throw IllegalArgumentException("JSON string cannot be blank")
                                    }
                                    // An anonymous TypeToken subclass supplies the Type that Gson
                                    // needs to build GameLaunchTargets.
                                    val type = object : TypeToken<GameLaunchTargets>() {}.type
                                    Result.success(
                                        StellaJsonParser.gson.fromJson<GameLaunchTargets>(launchInfoJson, type)
                                            ?: throw StellaJsonParseException(
                                                "Parsed result is null for type ${GameLaunchTargets::class.simpleName}",
                                            ),
                                    )
                                } catch (e: JsonSyntaxException) {
                                    Result.failure(
                                        StellaJsonParseException(
                                            "Invalid JSON format for ${GameLaunchTargets::class.simpleName}: ${e.message}",
                                            e,
                                        ),
                                    )
                                } catch (e: IllegalArgumentException) {
                                    Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
                                } catch (e: StellaJsonParseException) {
                                    Result.failure(e)
                                } catch (e: Exception) {
                                    Result.failure(
                                        StellaJsonParseException(
                                            "Failed to parse JSON to ${GameLaunchTargets::class.simpleName}: ${e.message}",
                                            e,
                                        ),
                                    )
                                }
                                // getOrThrow rethrows a parse failure inside runCatching, so
                                // launchResult carries it as a failure and no launch happens.
                                launchGameFromPackages(
                                    gameId = gameId,
                                    targets = parsed.getOrThrow(),
                                )
                            }
                            launchResult.exceptionOrNull()?.let { e ->
                                SdkLog.e(
                                    TAG,
                                    "launchGame | failed before/while launching: ${e.javaClass.simpleName}:${e.message}",
                                    e,
                                )
                            }
                            launchResult.onSuccess { SdkLog.i(TAG, "launchGame | result=$it") }
                            once(launchResult)
                        },
                        onFailure = { e -> once(Result.failure(e)) },
                    )
                },
            )
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[launchGame] RemoteException: ${e.message}", e)
            once(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[launchGame] Exception: ${e.message}", e)
            once(Result.failure(e))
        }
    }

    // Runs four checks in order (gameId, companyId, guildId, toCharacterKey), then sends both keys
    // trimmed in the JSON body; the log shows at most 32 chars of each.
    public fun addContactGuild(
        gameId: Long,
        companyId: Long,
        guildId: String,
        toCharacterKey: String,
        callback: (Result<String>) -> Unit,
    ) {
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (guildId.isBlank()) {
            callback(Result.failure(IllegalArgumentException("guildId must not be blank")))
            return
        }
        if (toCharacterKey.isBlank()) {
            callback(Result.failure(IllegalArgumentException("toCharacterKey must not be blank")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "addContactGuild->executeGeneralHttp | gameId=$gameId companyId=$companyId guildId=${guildId.trim().take(32)} toCharacterKey=${toCharacterKey.trim().take(32)}",
            ),
        )
        callGeneralHttp(
            callLabel = "addContactGuild",
            method = 1,
            pathOrUrl = "/social/api/v1/guild/members",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = StellaJsonParser.toJson(
                mapOf(
                    "guildId" to guildId.trim(),
                    "toCharacterKey" to toCharacterKey.trim(),
                ),
            ),
            callback = callback,
        )
    }

    // After the usual id checks, posts the trimmed toCharacterKey as the only body field.
    public fun addContactFriend(gameId: Long, companyId: Long, toCharacterKey: String, callback: (Result<String>) -> Unit) {
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (toCharacterKey.isBlank()) {
            callback(Result.failure(IllegalArgumentException("toCharacterKey must not be blank")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("addContactFriend->executeGeneralHttp | gameId=$gameId companyId=$companyId toCharacterKey=${toCharacterKey.trim().take(32)}"))
        callGeneralHttp(
            callLabel = "addContactFriend",
            method = 1,
            pathOrUrl = "/social/api/v1/friends",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = StellaJsonParser.toJson(
                mapOf("toCharacterKey" to toCharacterKey.trim()),
            ),
            callback = callback,
        )
    }

    /**
     * Fetches the details of a specific contact entry.
     */
    public fun fetchContactEntryDetails(
        gameId: Long,
        companyId: Long,
        toCharacterKey: String,
        callback: (Result<String>) -> Unit,
    ) {
        // The trimmed toCharacterKey goes in the query, and the log shows at most 32 chars of it.
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (toCharacterKey.isBlank()) {
            callback(Result.failure(IllegalArgumentException("toCharacterKey must not be blank")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace(
                "fetchContactEntryDetails->executeGeneralHttp | gameId=$gameId companyId=$companyId toCharacterKey=${toCharacterKey.trim().take(32)}",
            ),
        )
        callGeneralHttp(
            callLabel = "fetchContactEntryDetails",
            method = 0,
            pathOrUrl = "/social/api/v1/contact/entries/details",
            headers = createHeaders(gameId, companyId),
            query = Bundle().apply { putString("toCharacterKey", toCharacterKey.trim()) },
            body = null,
            callback = callback,
        )
    }

    /**
     * Checks whether a game profile can be added.
     */
    public fun canAddGameProfile(callback: (Result<StellaGameProfileAddAvailability>) -> Unit) {
        // A plain pass-through to callback, used by every path below.
        val once: (Result<StellaGameProfileAddAvailability>) -> Unit = { result ->
            callback(result)
        }
        SdkLog.i(TAG, "[canAddGameProfile] API call started | ${callerForLog()}")
        val service = stellaService
        if (service == null || service.asBinder()?.isBinderAlive != true) {
            SdkLog.e(TAG, "[canAddGameProfile] Failed: Not connected to Stella Agent")
            once(Result.failure(Exception("Not connected to Stella Agent. Call connect() first.")))
            return
        }
        try {
            // The reply is parsed by Gson into StellaGameProfileAddAvailability inside
            // mapCatching. An empty or "null" body makes fromJson return null, which error() turns
            // into an IllegalStateException failure.
            service.canAddGameProfile(
                createCallback("canAddGameProfile") { result ->
                    once(
                        result.mapCatching { raw ->
                            StellaJsonParser.gson.fromJson(raw, StellaGameProfileAddAvailability::class.java)
                                ?: error("Empty game-profile availability response")
                        },
                    )
                },
            )
        } catch (e: RemoteException) {
            SdkLog.e(TAG, "[canAddGameProfile] RemoteException: ${e.message}", e)
            once(Result.failure(Exception("Remote call failed: ${e.message}")))
        } catch (e: Exception) {
            SdkLog.e(TAG, "[canAddGameProfile] Exception: ${e.message}", e)
            once(Result.failure(e))
        }
    }

    // Writes autoShowEnabled on the presenter class, not on this client's presenter instance, so
    // the setting is shared by every client in the process.
    public fun setAutoShowMaintenanceNotice(enabled: Boolean) {
        StellaMaintenanceNoticePresenter.autoShowEnabled = enabled
    }

    public fun getAutoShowMaintenanceNotice(): Boolean =
        StellaMaintenanceNoticePresenter.autoShowEnabled

    // Checks companyId before gameId, and gameId appears both in the path and in X-Game-Id. The
    // reply goes through the backend 0 path and is parsed as a game catalog, and its metadata is
    // converted by toLaunchButtonInfo. Any parse failure becomes the result's failure through
    // mapCatching.
    public fun fetchLaunchButtonInfo(
        gameId: Long,
        companyId: Long,
        callback: (Result<StellaLaunchButtonInfo>) -> Unit
    ) {
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        SdkLog.i(
            TAG,
            generalHttpTrace("fetchLaunchButtonInfo->executeGeneralHttp | gameId=$gameId companyId=$companyId"),
        )
        callAgentGeneralHttp(
            callLabel = "fetchLaunchButtonInfo",
            method = 0,
            pathOrUrl = "/central/api/v1/games/$gameId",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = { result ->
                callback(
                    result.mapCatching { raw ->
                        StellaGameCatalogKt.toLaunchButtonInfo(StellaJsonParser.parseGameCatalog(raw).getOrThrow().metadata)
                    },
                )
            },
        )
    }

    // Same validation order as fetchLaunchButtonInfo and the same backend 0 path; the unwrapped
    // JSON is returned unchanged.
    public fun fetchMyGameProfile(gameId: Long, companyId: Long, callback: (Result<String>) -> Unit) {
        if (companyId <= 0L) {
            callback(Result.failure(IllegalArgumentException("companyId must be greater than 0")))
            return
        }
        if (gameId <= 0L) {
            callback(Result.failure(IllegalArgumentException("gameId must be greater than 0")))
            return
        }
        SdkLog.i(TAG, generalHttpTrace("fetchMyGameProfile->executeGeneralHttp | gameId=$gameId companyId=$companyId"))
        callAgentGeneralHttp(
            callLabel = "fetchMyGameProfile",
            method = 0,
            pathOrUrl = "/account/api/v1/game-profiles/me",
            headers = createHeaders(gameId, companyId),
            query = null,
            body = null,
            callback = callback,
        )
    }

    // Holds the component and store package names used by connect() and launchGameFromPackages,
    // the debug preview limit, and the log tag.
    public companion object {
        private const val DEBUG_SUCCESS_JSON_PREVIEW_MAX_CHARS = 200
        private const val GALAXY_STORE_PACKAGE = "com.sec.android.app.samsungapps"
        /**
         * STELLA_PACKAGE and STELLA_SERVICE form the explicit ComponentName that connect() binds
         * to, so both must match the agent's service exactly.
         */
        private const val STELLA_PACKAGE = "com.samsung.android.stella.agent"
        private const val STELLA_SERVICE = "com.samsung.android.stella.agent.services.StellaService"
        private const val TAG = "StellaSdkClient"
    }
}

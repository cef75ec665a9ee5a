package com.samsung.android.game.gamehome.account.manager

import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl.RequestType
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import com.solvalor.sa.aidl.ISAService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.transform
import app.logging.Forest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sends Samsung Account AIDL requests through the bound service. Each request takes a fresh id
 * from requestIdCounter, and release clears the service so later requests fail at once.
 */
class SaAccountManager(
    val context: Context,
    settingProvider: SamsungAccountSettingProvider
) {
    val dataBuilder = SaDataBuilder(context, settingProvider)

    /**
     * AIDL service instance
     * Provides Samsung Account service for communication
     */
    var service: ISAService? = null

    /**
     * Samsung Account service connection
     * Manages the connection to the Samsung Account AIDL service
     */
    val poolExecutor = AccountDatabase(context)

    /**
     * Callback ID for registered callback
     * Used to track registered callback for cleanup
     */
    var callbackId: String? = null

    /**
     * Atomic request ID counter
     * Starts from 789 and increments for each request
     */
    val requestIdCounter = AtomicInteger(789)

    companion object {
        /**
         * Zero flag value
         */
        const val ZERO_FLAG = 0

        /**
         * Request timeout of five seconds
         */
        val TIMEOUT = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Releases the service when the connection's action is invoked
     */
    init {
        // Wires the connection's disconnect callback to release, so the callback is unregistered and the
        // service dropped whenever it is invoked.
        poolExecutor.disconnectCallback = {
            release()
        }
    }

    @Throws(DeadObjectException::class)
    fun dispatchRequest(type: RequestType, clientId: String?, params: Bundle?) {
        // A missing service is reported as DeadObjectException, so callers treat not yet bound or
        // already released the same as a dead binder.
        val service = service ?: throw DeadObjectException("ISAService is not available")
        // Atomic, so concurrent requests never share an id. The first id is 789, and ids wrap to
        // negative after Int.MAX_VALUE.
        val req = requestIdCounter.getAndIncrement()
        // Exhaustive over RequestType, so a new type must also be added here and in fetchBundle.
        when (type) {
            RequestType.REQUEST_ACCESS_TOKEN -> service.requestAccessToken(req, clientId, params)
            RequestType.REQUEST_REQUIRED_CONSENT -> service.requestRequiredConsent(req, clientId, params)
            RequestType.REQUEST_SERVICE_NOTI_RECEIVE -> service.requestMarketingReceive(req, clientId, params)
        }
    }

    suspend fun fetchBundle(type: RequestType): Bundle = when (type) {
        RequestType.REQUEST_ACCESS_TOKEN -> dataBuilder.createAccessTokenData()
        RequestType.REQUEST_REQUIRED_CONSENT -> dataBuilder.createConsentBundle()
        RequestType.REQUEST_SERVICE_NOTI_RECEIVE -> dataBuilder.createBaseBundle()
    }

    /**
     * Cold flow: each collection builds and sends a new request and emits the Bundle that was
     * sent, not the reply. flowOn moves building and dispatch to IO. If nothing is emitted within
     * TIMEOUT, collection fails with a timeout.
     */
    fun requestData(type: RequestType): Flow<Bundle> = flow {
        val params = fetchBundle(type)
        dispatchRequest(type, callbackId, params)
        emit(params)
    }.flowOn(Dispatchers.IO) // Move execution to a background thread context
        .timeout(TIMEOUT)
        .transform { result -> emit(result) }

    /**
     * Releases the Samsung Account service
     *
     * Unregisters the callback, releases the service connection and clears the service.
     */
    fun release() {
        // Unregister callback before releasing service
        unregisterCallback()

        // Release service connection
        poolExecutor.disconnect()
        // Cleared only after unregisterCallback, which needs the service to unregister on it.
        service = null
    }

    /**
     * Unregisters the callback from the Samsung Account service
     *
     * Should be called before releasing the service connection.
     * Safe to call multiple times.
     */
    fun unregisterCallback() {
        // Only RemoteException, including DeadObjectException, is swallowed. callbackId is cleared
        // even when unregistering fails, so repeat calls do nothing.
        try {
            service?.let { isService ->
                // Unregister callback using registered callback ID
                callbackId?.let { idString ->
                    isService.unregisterCallback(idString)
                }
            }
        } catch (e: RemoteException) {
            // Log error but don't throw - cleanup should be best-effort
            Forest.error("Failed to unregister callback: ${e.message}", e)
        } finally {
            // Reset callback ID after unregistration
            callbackId = null
        }
    }
}

package com.samsung.android.game.gamehome.account.manager

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.solvalor.sa.aidl.ISAService
import kotlinx.coroutines.CancellableContinuation
import app.logging.Forest
import kotlin.coroutines.resume

/**
 * Samsung Account Service Connection
 *
 * Handles ServiceConnection for Samsung Account AIDL service
 *
 * @param holder The connection holder whose action runs when the service disconnects
 * @param continuation Coroutine continuation to resume with the connected service
 */
class SaServiceConnection(
    val holder: ServiceBinder,
    val continuation: CancellableContinuation<ISAService>
) : ServiceConnection {

    var connected = false

    /**
     * Called when service connects successfully
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Forest.info("service connected getService Success")
        // The system may call this again after a reconnect, and resuming the continuation twice
        // would throw, so only the first connection is delivered.
        if (!connected) {
            connected = true
            val isService = ISAService.Stub.asInterface(service)
            // If the waiting coroutine was already cancelled, the service is not delivered.
            if (continuation.isActive) {
                continuation.resume(isService)
            }
        }
    }

    /**
     * Called when service disconnects
     */
    override fun onServiceDisconnected(name: ComponentName) {
        Forest.info("service disconnected")
        // Runs on every disconnect, and does nothing while the callback is unset.
        holder.disconnectCallback?.invoke()
    }
}

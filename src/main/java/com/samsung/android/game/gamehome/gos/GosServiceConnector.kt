/*
 * Binds to a service that subclasses choose by package and action, and hands the wrapped binder to
 * a suspending caller. bindService suspends until the first connection callback, a failed bind or
 * cancellation. The ServiceConnection it creates is kept in a shared field so that unbindService
 * or cancellation can release it later. A second bindService call overwrites the stored
 * connection.
 */
package com.samsung.android.game.gamehome.gos

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class GosServiceConnector(
    val context: Context?,
) {

    /**
     * Holds the connection from a bind until unbind, cancellation or a failed bind clears it.
     */
    private var connection: ServiceConnection? = null
    abstract fun getServicePackage(): String
    abstract fun getServiceAction(): String
    abstract fun asInterface(iBinder: IBinder): IInterface?

    suspend fun bindService(): IInterface? = suspendCancellableCoroutine { continuation ->
        val appContext = context
        // A null context fails the call at once instead of leaving it suspended.
        if (appContext == null) {
            continuation.resumeWithException(IllegalStateException("appContext is null, cannot bind service"))
            return@suspendCancellableCoroutine
        }

        // setPackage makes the intent explicit, which bindService requires for service intents.
        val intent = Intent(getServiceAction()).apply {
            setPackage(getServicePackage())
        }
        connection = object : ServiceConnection {
            // onServiceConnected can fire again after the service restarts. A continuation may be
            // resumed only once, so only the first call resumes it; a null binder connects nothing.
            private var connected = false

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                AppLogger2.i("gos service connected getService Success")
                if (!connected && service != null) {
                    connected = true
                    continuation.resumeIfActive(asInterface(service))
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                AppLogger2.i("gos service disconnected")
            }
        }
        // Registered before binding, so a caller cancelled while waiting still releases the
        // binding; the catch covers unbinding a connection that was never registered.
        continuation.invokeOnCancellation {
            try {
                connection?.let {
                    appContext.unbindService(it)
                }
            } catch (e: Exception) {
                AppLogger2.e("Failed to unbind service on cancellation", e)
            } finally {
                connection = null
            }
        }
        connection?.let { conn ->
            val bound = appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE)
            // When bindService returns false no callback will arrive, so the continuation is
            // failed here instead of waiting forever.
            if (!bound) {
                connection = null
                continuation.resumeWithException(IllegalStateException("Failed to bind GOS service"))
            }
        } ?: continuation.resumeWithException(IllegalStateException("appContext is null, cannot bind service"))
    }

    /**
     * Unbinding a connection that is not registered throws IllegalArgumentException, which is
     * logged; the field is cleared either way, so a repeated call does nothing.
     */
    fun unbindService() {
        try {
            connection?.let { context?.unbindService(it) }
        } catch (e: IllegalArgumentException) {
            AppLogger2.e("IllegalArgumentException: Service not registered")
        } finally {
            connection = null
        }
    }

    /**
     * Resumes only while the continuation is still active, skipping the resume once it has been
     * cancelled or completed.
     */
    private fun CancellableContinuation<IInterface?>.resumeIfActive(value: IInterface?) {
        if (isActive) resume(value)
    }
}

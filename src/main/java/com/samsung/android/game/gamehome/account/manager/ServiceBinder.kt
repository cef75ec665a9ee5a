/*
 * Binds an Android service and returns its binder to a suspending caller as an IInterface.
 * Subclasses supply the Intent and the binder-to-interface conversion. connect drops any earlier
 * binding, binds with BIND_AUTO_CREATE, and suspends until the first onServiceConnected call
 * resumes it. The single connection field is shared by connect, disconnect and unbindService, so
 * only the latest binding is tracked; later disconnections are reported through
 * disconnectCallback.
 */
package com.samsung.android.game.gamehome.account.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ServiceBinder
 * 서비스 Bind 를 담당하는 클래스
 *
 * @property context
 * @property connection
 */
abstract class ServiceBinder(private val context: Context?) {
    /**
     * Holds the current binding; it is null before connect and after every unbind.
     */
    private var connection: ServiceConnection? = null

    /**
     * Invoked from onServiceDisconnected, for example when the bound service's process stops.
     */
    var disconnectCallback: (() -> Unit)? = null

    protected abstract fun toInterface(binder: IBinder): IInterface

    protected abstract fun createIntent(): Intent

    suspend fun connect(): IInterface? =
        suspendCancellableCoroutine { cont ->
            context?.let {
                val intent = createIntent()
                // Releases any previous binding first, so repeated connect calls never leave two
                // live connections.
                unbindService()
                connection =
                    object : ServiceConnection {
                        // Lets the continuation be resumed only once: onServiceConnected can fire
                        // again after a reconnect, and a second resume would throw.
                        private var isFirst = false

                        override fun onServiceConnected(
                            name: ComponentName,
                            binder: IBinder,
                        ) {
                            AppLogger2.info("service connected getService Success")
                            if (!isFirst) {
                                isFirst = true
                                resumeConnection(cont, toInterface(binder))
                            }
                        }

                        override fun onServiceDisconnected(name: ComponentName) {
                            AppLogger2.info("service disconnected")
                            disconnectCallback?.invoke()
                        }
                    }
                val serviceConnection = connection
                if (serviceConnection != null && !context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    AppLogger2.error("bind error")
                }
            }
        }

    fun disconnect() {
        unbindService()
    }

    /**
     * Context.unbindService throws IllegalArgumentException for a connection that is not
     * registered; this is logged, and connection is cleared in every case.
     */
    private fun unbindService() {
        try {
            if (context != null && connection != null) {
                context.unbindService(connection!!)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger2.error("IllegalArgumentException: Service not registered")
        }
        connection = null
    }

    private fun resumeConnection(cont: CancellableContinuation<IInterface?>, value: IInterface) {
        // Skips the resume when the waiting coroutine has already been cancelled.
        if (cont.isActive) {
            cont.resumeWith(Result.success(value))
        }
    }
}

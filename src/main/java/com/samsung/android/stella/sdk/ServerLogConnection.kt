package com.samsung.android.stella.sdk

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bound agent that StellaEventLogger submits to: the StellaSdkClient that last connected
 * publishes its service here, and every change is announced to the observers.
 */
object ServerLogConnection {
    /** One binding of the agent; a new handle is made for each connection. */
    class Connection(val service: IStellaService) {
        /** The agent's API version, learned once on this handle. */
        @Volatile
        var apiVersion: Int? = null
    }

    private val lock = Any()
    private var owner: StellaSdkClient? = null
    @Volatile
    private var connection: Connection? = null
    private val observers = CopyOnWriteArrayList<() -> Unit>()

    fun current(): Connection? = connection

    internal fun update(client: StellaSdkClient, service: IStellaService?) {
        synchronized(lock) {
            if (service != null) {
                if (owner === client && connection?.service === service) return
                owner = client
                connection = Connection(service)
            } else {
                // Only the client that published the connection withdraws it.
                if (owner !== client || connection == null) return
                owner = null
                connection = null
            }
        }
        observers.forEach { it() }
    }

    fun observe(observer: () -> Unit) {
        observers.add(observer)
    }
}

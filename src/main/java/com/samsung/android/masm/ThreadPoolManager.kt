/*
 * Shares one CPU-sized thread pool across the process, and getInstance builds the manager only
 * once, under a lock.
 */
package com.samsung.android.masm

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolManager private constructor() {
    /**
     * Core and maximum sizes match, so with 8 processors at most 8 threads run and further tasks
     * wait in the unbounded queue.
     */
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        processorCount,
        processorCount,
        1,
        keepAliveTimeUnit,
        LinkedBlockingQueue()
    )

    companion object {
        private var instance: ThreadPoolManager? = null
        private val processorCount = Runtime.getRuntime().availableProcessors()
        private val keepAliveTimeUnit = TimeUnit.SECONDS

        @Synchronized
        fun getInstance(): ThreadPoolManager {
            if (instance == null) instance = ThreadPoolManager()
            return instance as ThreadPoolManager
        }
    }
}

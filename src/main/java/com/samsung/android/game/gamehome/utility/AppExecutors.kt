package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
class AppExecutors: Marker {
    /**
     * Executor for disk IO.
     */
    val diskIO: Executor = Executors.newSingleThreadExecutor()

    /**
     * Executor for network operations.
     */
    val networkIO: Executor = Executors.newFixedThreadPool(NETWORK_THREAD_COUNT)

    /**
     * Executor that runs a task on the main [Looper].
     */
    val mainThread: Executor = MainThreadExecutor()

    /**
     * Posts each command to the main looper's queue. It runs on a later loop pass, never inline,
     * even when called from the main thread.
     */
    class MainThreadExecutor : Executor {
        val handler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        private const val NETWORK_THREAD_COUNT = 3
    }
}

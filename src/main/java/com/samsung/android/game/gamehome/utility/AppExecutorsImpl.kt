/*
 * Runs submitted lambdas on one of three executors. Disk work goes to a single background thread,
 * so disk tasks run one at a time in the order they are submitted. Network work shares a pool of
 * three threads, and UI work is posted to the main looper.
 */
package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Separate executors for disk I/O, network I/O and the main thread.
 */
open class AppExecutorsImpl(
    private val diskIO: Executor = Executors.newSingleThreadExecutor(),

    private val networkIO: Executor = Executors.newFixedThreadPool(3),

    private val mainThread: Executor = MainThreadExecutor()
) : AppExecutors {

    override fun onUiThread(func: () -> Unit) {
        mainThread.execute { func() }
    }

    override fun onIoThread(func: () -> Unit) {
        diskIO.execute { func() }
    }

    override fun onNetworkIoThread(func: () -> Unit) {
        networkIO.execute { func() }
    }

    /**
     * Posts to the main looper's queue, so a task runs later even when execute is called from the
     * main thread.
     */
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}

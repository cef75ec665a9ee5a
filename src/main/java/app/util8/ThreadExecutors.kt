/*
 * Each instance creates two executors of its own, one single worker thread for tasks that run one
 * after another and a pool of three threads.
 */
package app.util8

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadExecutors {
    @JvmField
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(3)

    init {
        Handler(Looper.getMainLooper())
    }
}

/*
 * Stand-in for the gamepad SDK's shared thread-pool settings (shrunk name
 * common.app.base.thread.NavigationClickListener); the SDK's core is not in the tree. LApplication builds
 * the pool from these values and keeps it here.
 */
package common.app.base.thread;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class NavigationClickListener {
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int maximumPoolSize = corePoolSize * 2;
    /** Minutes an idle thread above the core size lives. */
    public static final long keepAliveTime = 1L;
    public static volatile ExecutorService executor;

    private NavigationClickListener() {
    }

    public static final class DefaultThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "selvato-pool-" + count.incrementAndGet());
        }
    }

    /** A task that finds the queue full and every thread busy is dropped and logged. */
    public static final class DefaultRejectedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor pool) {
            Log.w("NavigationClickListener", "task rejected: " + runnable);
        }
    }
}

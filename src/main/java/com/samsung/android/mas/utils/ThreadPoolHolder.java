/*
 * Lazily created singleton owning one fixed-size thread pool shared by its callers.
 */
package com.samsung.android.mas.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {
    private static ThreadPoolHolder instance = null;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor;

    public static synchronized ThreadPoolHolder getInstance() {
        if (instance == null) {
            instance = new ThreadPoolHolder();
        }

        return instance;
    }

    private ThreadPoolHolder() {
        // Core and maximum sizes both equal the processor count and the queue is unbounded, so
        // extra tasks wait instead of adding threads: with 8 processors, 20 tasks run 8 at a time.
        // The keep-alive never applies, because no thread exceeds the core size.
        executor = new ThreadPoolExecutor(
                cpuCount, cpuCount, 1, timeUnit, queue);
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}

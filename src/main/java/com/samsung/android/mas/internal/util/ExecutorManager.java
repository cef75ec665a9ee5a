/*
 * Provides one process-wide ThreadPoolExecutor, created lazily by the synchronized getInstance so
 * concurrent first calls share a single instance; callers submit work through getExecutor.
 */
package com.samsung.android.mas.internal.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pool of the SDK, sized to the number of available processors.
 */
public class ExecutorManager {
    private static final int corePoolSize = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;

    private static ExecutorManager instance = null;

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor;

    private ExecutorManager() {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads, and the one-second keep-alive never applies.
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 1L, keepAliveTimeUnit,
                workQueue);
    }

    public synchronized static ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}

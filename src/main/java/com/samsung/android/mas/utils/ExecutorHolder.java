/*
 * Lazily creates one shared thread pool, sized to the processor count read at class load, for
 * background work.
 */
package com.samsung.android.mas.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    private static final int coreCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private static ExecutorHolder instance = null;
    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private ExecutorHolder() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past coreCount threads and extra tasks wait in the queue; the one-second keep-alive does
        // not shrink core threads unless core timeout is enabled.
        executor = new ThreadPoolExecutor(coreCount, coreCount,
                1L, keepAliveUnit, workQueue);
    }

    public synchronized static ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}

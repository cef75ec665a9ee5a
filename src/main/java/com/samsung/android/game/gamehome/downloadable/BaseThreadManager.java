/*
 * Runs background work on a fixed pool sized to the processor count and logs task failures instead
 * of losing them. The constructor calls the overridable createThreadPoolExecutor and then sets
 * core-thread timeout, so that call must assign mThreadPoolExecutor. Tasks enter through submit,
 * and runOnGLThread sends work elsewhere instead of to the pool.
 */
package com.samsung.android.game.gamehome.downloadable;

import com.samsung.android.game.common.utility.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseThreadManager {
    private static final String TAG = "BaseThreadManager";

    public static class CustomThreadPoolExecutor extends ThreadPoolExecutor {
        public CustomThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        /**
         * A task given to submit is wrapped in a future that keeps its exception, so t arrives
         * null; reading the finished future recovers the cancellation or the unwrapped cause for
         * logging.
         */
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // Surface exceptions swallowed by submitted futures
            if (t == null && r instanceof Future<?>) {
                try {
                    Future<?> future = (Future<?>) r;
                    // Only a finished future is read, so get returns at once instead of blocking
                    // the worker thread.
                    if (future.isDone()) {
                        future.get();
                    }
                } catch (CancellationException ce) {
                    t = ce;
                } catch (ExecutionException ee) {
                    t = ee.getCause();
                } catch (InterruptedException ie) {
                    t = ie;
                    Thread.currentThread().interrupt(); // reset interrupt status
                }
            }
            if (t != null) {
                LogUtil.e(TAG + t);
            }
        }
    }

    protected ThreadPoolExecutor mThreadPoolExecutor;

    protected BaseThreadManager(long keepAliveTime, TimeUnit timeUnit, boolean timeout) {
        createThreadPoolExecutor(keepAliveTime, timeUnit);
        // With timeout true, idle core threads end after keepAliveTime, and the executor throws
        // IllegalArgumentException if that time is not positive.
        mThreadPoolExecutor.allowCoreThreadTimeOut(timeout);
    }

    protected void createThreadPoolExecutor(long keepAliveTime, TimeUnit timeUnit) {
        int NUMBER_OF_CORES = getNumberOfCores();
        // Core and maximum sizes match and the deque is unbounded, so the pool never grows past
        // the core count and extra tasks wait in the queue.
        this.mThreadPoolExecutor = new CustomThreadPoolExecutor(
                NUMBER_OF_CORES,
                NUMBER_OF_CORES,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingDeque<>());
    }

    protected int getNumberOfCores() {
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        LogUtil.d(TAG + "create thread pool with " + NUMBER_OF_CORES + " length");
        return NUMBER_OF_CORES;
    }

    public Future<?> submit(Runnable task) {
        return mThreadPoolExecutor.submit(task);
    }

    public boolean remove(Runnable r) {
        return mThreadPoolExecutor.remove(r);
    }

    public static void runOnGLThread(Runnable task) {
        ThreadRenderingHandler.post(task);
    }
}

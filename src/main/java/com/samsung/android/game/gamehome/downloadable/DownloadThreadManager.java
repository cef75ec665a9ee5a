/*
 * Supplies one shared thread pool for download work. The pool is sized to about a third of the
 * cores the base class reports, and its worker threads run at minimum priority. It keeps a fixed
 * number of threads and queues extra tasks in an unbounded deque.
 */
package com.samsung.android.game.gamehome.downloadable;

import com.samsung.android.game.common.utility.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class DownloadThreadManager extends BaseThreadManager {

    private static final String TAG = BaseThreadManager.class.getSimpleName();
    private static DownloadThreadManager mInstance = new DownloadThreadManager();

    private DownloadThreadManager() {
        super(5, TimeUnit.MILLISECONDS, true);
    }

    @Override
    protected int getNumberOfCores() {
        // Rounds up, so 8 reported cores give ceil(2.67) = 3 threads, and 1 core still gives 1.
        return (int) Math.ceil(super.getNumberOfCores() / 3.0);
    }

    @Override
    protected void createThreadPoolExecutor(long keepAliveTime, TimeUnit timeUnit) {
        int numberOfCores = getNumberOfCores();
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past numberOfCores and further tasks wait in the deque.
        mThreadPoolExecutor = new ExclusiveThreadPoolExecutor(numberOfCores,
                numberOfCores,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingDeque<>());
    }

    public static DownloadThreadManager getInstance() {
        return mInstance;
    }

    public static class ExclusiveThreadPoolExecutor extends CustomThreadPoolExecutor {

        public ExclusiveThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
            LogUtil.d(TAG + "create thread pool with " + corePoolSize + " length");
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            LogUtil.d(TAG + "setting Thread.MIN_PRIORITY");
            // Set before every task because pool threads are reused, which keeps download work
            // below the app's other threads.
            t.setPriority(Thread.MIN_PRIORITY);
        }
    }
}

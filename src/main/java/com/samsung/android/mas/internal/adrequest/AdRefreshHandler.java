package com.samsung.android.mas.internal.adrequest;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.mas.utils.MasLogger;

class AdRefreshHandler {
    private final AdRefreshListener listener;
    private final Handler handler;
    private final Runnable refreshRunnable;
    private boolean running;
    private long startTime;



    public AdRefreshHandler(AdRefreshListener refreshListener) {
        listener = refreshListener;
        running = false;
        // Posts to the Looper of the thread that constructs this, so that thread must have one.
        handler = new Handler(Looper.myLooper());
        refreshRunnable = () -> runRefreshTick(this);
    }

    public static void runRefreshTick(AdRefreshHandler adRefreshHandler) {
        adRefreshHandler.onRefreshTick();
    }

    /**
     * Posts the refresh runnable after the given interval. Does nothing if it is already running.
     * @param refreshInterval delay before the refresh, in milliseconds
     */
    public void startRefresh(int refreshInterval) {
        if (running) {
            MasLogger.logError("AdRefreshHandler", "startHandler : mHandler is already running, return");
            return;
        }
        // Wall-clock start time, kept so resumeRefresh can compute the remaining delay.
        startTime = System.currentTimeMillis();
        handler.postDelayed(refreshRunnable, refreshInterval);
        running = true;
    }

    /**
     * Marks the handler as not running when the runnable fires, and fires the AdRefreshListener.
     */
    private void onRefreshTick() {
        // Cleared before the listener runs, so the delivery that follows can post a new refresh.
        running = false;
        fireRefreshListener();
    }

    /**
     * Resume refresh.
     * If the interval has already elapsed since the start, fire the refresh listener at once.
     * @param refreshInterval refresh interval, in milliseconds
     */
    public void resumeRefresh(int refreshInterval) {
        if (running) {
            MasLogger.logError("AdRefreshHandler", "resumeHandler : mHandler is already running, return");
            return;
        }

        // Example: interval 60000 and 45000 ms since start give a 15000 ms delay. startTime is not
        // reset on stop, so time spent stopped counts.
        long timeDiff = refreshInterval - (System.currentTimeMillis() - startTime);

        // Fires without posting, so running stays false.
        if (timeDiff <= 0) {
            // should have fired already
            fireRefreshListener();
            return;
        }

        handler.postDelayed(refreshRunnable, timeDiff);
        running = true;
    }

    private void fireRefreshListener() {
        listener.refreshAd();
    }

    /**
     * Stop Handler and set handler status to false.
     */
    public void stopRefresh() {
        if (!running) {
            MasLogger.logError("AdRefreshHandler", "stopHandler : mHandler is already stop, return");
            return;
        }

        handler.removeCallbacks(refreshRunnable);
        running = false;
    }
}

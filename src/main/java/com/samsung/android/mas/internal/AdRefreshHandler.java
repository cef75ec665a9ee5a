/*
 * Schedules a one-shot reload of an AdLoader2's last request on an Android Handler after the
 * config refresh interval. start posts the single RefreshRunnable and stop removes it; when it
 * runs, the runnable calls refresh, which calls loader.refreshAd.
 */
package com.samsung.android.mas.internal;

import android.os.Handler;

import com.samsung.android.mas.internal.util.DebugLog;

class AdRefreshHandler {
    private final AdLoader2 loader;
    private Handler handler;
    private Runnable refreshTask;

    AdRefreshHandler(AdLoader2 adLoader) {
        loader = adLoader;
        refreshTask = new RefreshRunnable(this);
    }

    final void refresh() {
        DebugLog.debugLog("AdRefreshHandler", "refreshing ad");
        loader.refreshAd();
    }

    void stop() {
        if (handler == null) {
            return;
        }
        // Removing the posted runnable cancels a refresh that has not yet run; it does nothing if
        // start was never called.
        handler.removeCallbacks(refreshTask);
        DebugLog.debugLog("AdRefreshHandler", "refresh handler stopped");
    }

    void start() {
        if (handler == null) {
            // A Handler built this way binds to the calling thread's Looper, so the first start
            // must happen on a thread that has one, and refreshes then run on that thread.
            handler = new Handler();
        }
        int timeout = AdConfigManager.getInstance().getRefreshInterval();
        handler.postDelayed(refreshTask, timeout);
        DebugLog.debugLog("AdRefreshHandler", "refresh handler started for " + timeout + "ms");
    }
}

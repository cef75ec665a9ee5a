/*
 * A Runnable that AdRefreshHandler posts on its Handler; running it calls back into that handler's
 * refresh.
 */
package com.samsung.android.mas.internal;

/**
 * Runs the scheduled ad refresh.
 */
class RefreshRunnable implements Runnable {
    final AdRefreshHandler handler;

    RefreshRunnable(AdRefreshHandler refreshHandler) {
        handler = refreshHandler;
    }

    @Override
    public void run() {
        handler.refresh();
    }
}

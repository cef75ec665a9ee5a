package com.samsung.android.mas.web;

/**
 * Hears whether the web page hosting the ads is active (resumed) or not (paused).
 */
public interface WebAdClientLifecycleListener {
    void onClientActive();

    void onClientInactive();
}

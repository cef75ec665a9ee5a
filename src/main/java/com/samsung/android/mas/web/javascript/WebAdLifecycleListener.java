package com.samsung.android.mas.web.javascript;

/**
 * Lifecycle events of a web-hosted ad (interstitial or rewarded), handed on to the page's
 * JavaScript by JSEventHandler.
 */
public interface WebAdLifecycleListener {

    void setOnClosedListener(OnClosedListener onClosedListener);

    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdStarted();

    void onAdPlaybackError();

    void onAdSkipTimeElapsed();

    void onAdCompleted();

    void onAdClosed();

    interface OnClosedListener {
        void onClosed();
    }
}

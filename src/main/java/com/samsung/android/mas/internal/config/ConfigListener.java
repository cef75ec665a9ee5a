package com.samsung.android.mas.internal.config;

/**
 * Callbacks that report the outcome of a config load.
 */
public interface ConfigListener {
    /**
     * Called when the cfg data is loaded successfully.
     */
    void onLoaded();

    /**
     * Called when sdk failed to load config data.
     */
    void onFailed();
}

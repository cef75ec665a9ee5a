/*
 * Receives config load results; by default, the coded not-supported callback forwards to the
 * uncoded one.
 */
package com.samsung.android.mas.internal.configuration;

public interface ConfigListener {
    void onConfigSupported();

    default void onExternalConfigStartTime(long elapsedTimestamp) {

    }

    default void onConfigNotSupported() { }

    default void onConfigNotSupported(int errorCode) {
        onConfigNotSupported();
    }
}

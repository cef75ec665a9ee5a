/*
 * Settings-screen callbacks for closing and consent changes; both default to doing nothing, so
 * implementers override only what they need.
 */
package com.samsung.android.mas.internal.cmpui;

public interface SettingChangeListener {

    default void onClosed() {
    }

    default void onConsentChanged(boolean isUpdated) {
    }
}

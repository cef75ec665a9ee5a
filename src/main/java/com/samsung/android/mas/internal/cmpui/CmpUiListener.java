/*
 * Callbacks a consent screen fires when its UI is closed or dismissed, or when it reports a
 * server-side update.
 */
package com.samsung.android.mas.internal.cmpui;

public interface CmpUiListener {

    void onUiClosed();

    void onUiDismissed();

    void onServerUpdated();
}

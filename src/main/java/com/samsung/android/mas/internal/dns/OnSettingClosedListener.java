/*
 * Called when the setting screen finishes, to notify whoever launched it.
 */
package com.samsung.android.mas.internal.dns;

public interface OnSettingClosedListener {
    void onClosed();
}

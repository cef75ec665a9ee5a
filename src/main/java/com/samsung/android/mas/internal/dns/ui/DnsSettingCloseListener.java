/*
 * Callback run by DnsSettingActivity.finish when the settings screen closes.
 */
package com.samsung.android.mas.internal.dns.ui;

public interface DnsSettingCloseListener {
    void onClosed();
}

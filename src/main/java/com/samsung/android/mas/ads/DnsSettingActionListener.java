/*
 * Single-method callback for a closed setting screen, so it can be written as a lambda.
 */
package com.samsung.android.mas.ads;

public interface DnsSettingActionListener {
    void onSettingClosed();
}

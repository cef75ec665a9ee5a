package com.samsung.android.mas.ads.view;

/**
 * Hears the ad information menu close.
 */
public interface AdInfoMenuDismissListener {
    void onDismissed();
}

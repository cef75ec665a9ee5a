package com.samsung.android.mas.ads.view;

/**
 * Told on the main thread when an ad view is clicked.
 */
public interface AdClickListener {
    void onAdClicked();
}

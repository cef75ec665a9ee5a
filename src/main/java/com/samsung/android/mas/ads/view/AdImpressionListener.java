package com.samsung.android.mas.ads.view;

/**
 * Told on the main thread when an ad view records an impression.
 */
public interface AdImpressionListener {
    void onImpression(String message);
}

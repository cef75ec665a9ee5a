package com.samsung.android.mas.ads;

/**
 * @deprecated Use {@link NativeAppIconAd.NativeAppIconAdListener} instead.
 */
@Deprecated
public interface NativeIconAdListener extends ErrorListener {
    /**
     * Receives the base NativeAd type; its icons come from the deprecated getIconAds().
     */
    void onAdLoaded(NativeAd nativeAd);
}

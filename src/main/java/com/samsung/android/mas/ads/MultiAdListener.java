package com.samsung.android.mas.ads;

/**
 * Hears the ads of a NATIVE_MULTI_AD placement, whatever kind each one is.
 */
public interface MultiAdListener extends AdListener<NativeAd> {
    @Override
    void onAdLoaded(NativeAd nativeAd);

    @Override
    void onAdFailedToLoad(int errorCode);
}

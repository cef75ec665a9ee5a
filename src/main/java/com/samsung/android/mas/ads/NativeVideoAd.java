package com.samsung.android.mas.ads;

/**
 * A native ad that carries a VideoAd.
 */
public abstract class NativeVideoAd extends NativeAd {

    /**
     * Narrows AdListener to NativeVideoAd.
     */
    public interface NativeVideoAdListener extends AdListener<NativeVideoAd> {
        @Override
        void onAdLoaded(NativeVideoAd ad);

        @Override
        void onAdFailedToLoad(int errorCode);
    }

    public abstract VideoAd getVideoAd();
}

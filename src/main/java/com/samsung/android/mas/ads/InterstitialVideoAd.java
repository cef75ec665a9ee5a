package com.samsung.android.mas.ads;

/**
 * The older video interstitial's public side: the listener that hears its life cycle.
 */
public interface InterstitialVideoAd {

    interface AdLifeCycleListener {
        void onAdImpression();

        void onAdClicked();

        /** The ad closed before its video unlocked the reward. */
        void onRewardFailed();

        void onAdClosed();
    }
}

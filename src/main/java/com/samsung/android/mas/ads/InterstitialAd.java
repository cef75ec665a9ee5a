/*
 * Abstract interstitial ad that the caller shows explicitly. It exposes a slot for a web lifecycle
 * listener, a shown flag and a reward toggle, and load results arrive through
 * InterstitialAdListener.
 */
package com.samsung.android.mas.ads;

import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

public abstract class InterstitialAd extends NativeAd implements AdInfo, Prefetchable {

    public abstract WebAdLifecycleListener getAdLifecycleListener();

    public abstract boolean isShown();

    public abstract void setAdLifecycleListener(WebAdLifecycleListener onWebContentStarted);

    public abstract void setRewardType(boolean isReward);

    public abstract void show();

    /**
     * Binds AdListener to InterstitialAd; the two re-declared methods add no new contract.
     */
    public interface InterstitialAdListener extends AdListener<InterstitialAd> {
        @Override
        void onAdFailedToLoad(int i);

        @Override
        void onAdLoaded(InterstitialAd interstitialAd);
    }
}

package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loads a light video interstitial ahead of time: once the ad is delivered the request is
 * completed and the ad's resources are preloaded (PreloadAdListenAdapter).
 */
public final class InterstitialVideoAdPreloader extends InterstitialAdLoader {

    public InterstitialVideoAdPreloader(Context context, boolean rewarded, String placementId) {
        super(context, rewarded ? AdTypes.INTERSTITIAL_LIGHT_REWARD_AD : AdTypes.INTERSTITIAL_LIGHT_VIDEO_AD,
                placementId);
    }

    @Override
    public void setAdListener(InterstitialAd.InterstitialAdListener interstitialAdListener) {
        listenAdapter = new PreloadAdListenAdapter<>(interstitialAdListener, adRequestManager);
        adRequestManager.setListener(listenAdapter);
    }
}

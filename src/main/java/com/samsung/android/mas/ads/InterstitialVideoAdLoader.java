package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loads a light video interstitial: the rewarded kind (INTERSTITIAL_LIGHT_REWARD_AD) or the plain
 * one (INTERSTITIAL_LIGHT_VIDEO_AD).
 */
public final class InterstitialVideoAdLoader extends InterstitialAdLoader {

    public InterstitialVideoAdLoader(Context context, boolean rewarded, String placementId) {
        super(context, rewarded ? AdTypes.INTERSTITIAL_LIGHT_REWARD_AD : AdTypes.INTERSTITIAL_LIGHT_VIDEO_AD,
                placementId);
    }
}

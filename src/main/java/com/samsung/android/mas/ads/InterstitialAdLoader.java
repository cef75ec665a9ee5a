package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loader of the interstitial ads that a web page asks for (one ad per request).
 */
public class InterstitialAdLoader extends GenericAdLoader<InterstitialAd> {

    public InterstitialAdLoader(Context context, int adType, String placementId) {
        super(context, adType, placementId, 1);
    }

    public void setAdListener(InterstitialAd.InterstitialAdListener interstitialAdListener) {
        super.setAdListener(interstitialAdListener);
    }
}

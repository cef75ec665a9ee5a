/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads-api is not served): the ad events a
 * caller overrides; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}

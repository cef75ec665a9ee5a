/*
 * Interstitial type for HTML ads that adds access to the markup, impression reporting and the
 * rewarded flag.
 */
package com.samsung.android.mas.internal.adformats;

import com.samsung.android.mas.ads.InterstitialAd;

public abstract class InterstitialHtmlAdBase extends InterstitialAd {

    abstract public String getHtmlString();

    abstract public void setImpressionEvent();

    abstract public boolean isRewarded();
}

package com.samsung.android.mas.ads;

import com.samsung.android.mas.adcore.AdResponse;

/**
 * a NativeAd is a free-form ad whose size and appearance can be determined by an app.
 */
public abstract class NativeAd implements AdResponse {

    /**
     * Returns the placement ID of this NativeAd.
     */
    public abstract String getPlacementId();

    /**
     * Returns the response ad type of this NativeAd.
     */
    public abstract int getResponseAdType();

    /**
     * Returns the ad product type of this NativeAd.
     */
    public abstract int getAdProduct();

    /**
     * Returns true if the ad has been destroyed.
     */
    public abstract boolean isDestroyed();

    /**
     * Destroys the ad.
     */
    public abstract void destroy();
}

/*
 * Outer JSON object of a bid's adm; the ad sits under "native", a Java keyword, hence the
 * SerializedName annotation.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.google.gson.annotations.SerializedName;

class NativeContainer {
    @SerializedName("native")
    private NativeAdResponse nativeAd = null;

    public NativeContainer() {
    }

    public NativeAdResponse getNativeAd() {
        return nativeAd;
    }
}

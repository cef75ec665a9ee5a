/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads-api is not served): the error a
 * failed load reports. The stand-in network answers every load with code 3, no fill.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

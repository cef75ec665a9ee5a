/*
 * Outer object of a bid's markup JSON; its native key maps onto nativeResponse through the Gson
 * annotation.
 */
package com.samsung.android.mas.internal.response;

import com.google.gson.annotations.SerializedName;

class ResponseWrapper {
    @SerializedName("native")
    private NativeAdResponse nativeResponse;

    ResponseWrapper() {
        nativeResponse = null;
    }

    NativeAdResponse getNativeResponse() {
        return nativeResponse;
    }
}

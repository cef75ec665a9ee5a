/*
 * Holds the native request as a string: init builds a NativeAdRequest for the count and keyword
 * and stores the JsonConverter toJson output.
 */
package com.samsung.android.mas.internal.request;

import com.samsung.android.mas.utils.JsonConverter;

class Native {

    private String request;

    void init(int placementCount, String keyword) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.init(placementCount, keyword);

        JsonConverter js = new JsonConverter();
        this.request = js.toJson(nativeAdRequest);
    }
}

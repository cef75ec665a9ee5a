package com.samsung.android.mas.internal.request;

import com.samsung.android.mas.internal.util.JsonSerializer;

class Native {

    private String request;

    void init(int placementCount, String keyword) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.init(placementCount, keyword);

        JsonSerializer js = new JsonSerializer();
        // Stored as a JSON string, so the native request is embedded as text inside the outer
        // request.
        this.request = js.toJson(nativeAdRequest);
    }
}

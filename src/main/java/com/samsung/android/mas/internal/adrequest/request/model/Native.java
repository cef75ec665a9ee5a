/*
 * Native part of an impression. Each build method fills a fresh NativeAdRequest for one asset kind
 * and stores it as JSON text in request, so the native payload sits as a string inside the outer
 * request. api is set only by setApi, which AdRequest's finalizeRequest reaches through each
 * impression.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import com.samsung.android.mas.utils.JsonConverter;

class Native {
    private String request;
    private int[] api;

    public void buildAssetRequest(int requestCount) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.applyAssetRequest(requestCount);

        // Each build call overwrites request, so only the last build is kept.
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    public void buildDataRequest(int requestCount) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.applyDataRequest(requestCount);

        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    public void buildVideoRequest(int requestCount) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.applyVideoRequest(requestCount);

        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    public void buildImageRequest(int requestCount) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.applyImageRequest(requestCount);

        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    public void setApi() {
        this.api = new int[]{7};
    }

    public void buildTitleRequest(int requestCount) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.applyTitleRequest(requestCount);

        this.request = new JsonConverter().toJson(nativeAdRequest);
    }
}

/*
 * Native part of an impression. Each layout method builds a NativeAdRequest, converts it to JSON
 * and stores that text in request, so the native request travels as a string inside the outer
 * request.
 */
package com.samsung.android.mas.internal.request.model;

import com.samsung.android.mas.utils.JsonConverter;

@SuppressWarnings("FieldCanBeLocal")
class Native {
    private String request;

    private int[] api;

    /**
     * Sets api to a one-element array holding 7; without this call api stays null.
     */
    void setDefaultApi() {
        api = new int[]{7};
    }

    /**
     * Each layout call replaces any earlier request string.
     */
    void setIconLayout(int plcmtcnt) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.setIconLayout(plcmtcnt);
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    void setImageLayout(int plcmtcnt) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.setImageLayout(plcmtcnt);
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    void setBareLayout(int plcmtcnt) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.setBareLayout(plcmtcnt);
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    void setFullLayout(int plcmtcnt) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.setFullLayout(plcmtcnt);
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }

    void setVideoLayout(int plcmtcnt) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        nativeAdRequest.setVideoLayout(plcmtcnt);
        this.request = new JsonConverter().toJson(nativeAdRequest);
    }
}

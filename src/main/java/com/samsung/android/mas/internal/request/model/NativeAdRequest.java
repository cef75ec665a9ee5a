/*
 * Lists the assets a native request asks for, with plcmtcnt as the placement count passed in from
 * the ad slot. Each layout call sets the count and replaces the assets. Icon and image pair a
 * title with an icon or main image, video pairs a title with a video, and full asks for all nine
 * asset kinds.
 */
package com.samsung.android.mas.internal.request.model;

class NativeAdRequest {
    private int plcmtcnt;
    private AssetRequest[] assets;

    void setIconLayout(int plcmtcnt) {
        this.plcmtcnt = plcmtcnt;
        this.assets = new AssetRequest[2];
        this.assets[0] = AssetRequest.title();
        this.assets[1] = AssetRequest.icon();
    }

    void setImageLayout(int plcmtcnt) {
        this.plcmtcnt = plcmtcnt;
        this.assets = new AssetRequest[2];
        this.assets[0] = AssetRequest.title();
        this.assets[1] = AssetRequest.mainImage();
    }

    void setFullLayout(int plcmtcnt) {
        this.plcmtcnt = plcmtcnt;
        this.assets = new AssetRequest[9];
        this.assets[0] = AssetRequest.title();
        this.assets[1] = AssetRequest.video();
        this.assets[2] = AssetRequest.mainImage();
        this.assets[3] = AssetRequest.icon();
        this.assets[4] = AssetRequest.sponsored();
        this.assets[5] = AssetRequest.description();
        this.assets[6] = AssetRequest.cta();
        this.assets[7] = AssetRequest.rating();
        this.assets[8] = AssetRequest.downloads();
    }

    void setVideoLayout(int plcmtcnt) {
        this.plcmtcnt = plcmtcnt;
        this.assets = new AssetRequest[2];
        this.assets[0] = AssetRequest.title();
        this.assets[1] = AssetRequest.video();
    }

    /**
     * Only the count is set; assets keeps its earlier value, null on the fresh instance Native
     * builds.
     */
    void setBareLayout(int plcmtcnt) {
        this.plcmtcnt = plcmtcnt;
    }
}

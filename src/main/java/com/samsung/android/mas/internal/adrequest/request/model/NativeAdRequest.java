package com.samsung.android.mas.internal.adrequest.request.model;

/**
 * The native request of one impression: how many ads, and the assets each must carry. Native
 * serializes it into its request string.
 */
class NativeAdRequest {
    private int plcmtcnt;
    private AssetRequest[] assets;

    /** App icons: a title and an icon image. */
    void applyAssetRequest(int count) {
        apply(count, AssetRequest.createTitleAsset(), AssetRequest.createImageAsset());
    }

    /** Native video ads: a title, the video, an icon and a main (thumbnail) image. */
    void applyDataRequest(int count) {
        apply(count, AssetRequest.createTitleAsset(), AssetRequest.createVideoAsset(),
                AssetRequest.createImageAsset(), AssetRequest.createMainImageAsset());
    }

    /** Banner and end-card ads: a title and a main image. */
    void applyImageRequest(int count) {
        apply(count, AssetRequest.createTitleAsset(), AssetRequest.createMainImageAsset());
    }

    /** Interstitial videos: the video. */
    void applyVideoRequest(int count) {
        apply(count, AssetRequest.createVideoAsset());
    }

    /** HTML banners: a title; the markup comes with the bid. */
    void applyTitleRequest(int count) {
        apply(count, AssetRequest.createTitleAsset());
    }

    private void apply(int count, AssetRequest... requested) {
        plcmtcnt = count;
        assets = requested;
    }
}

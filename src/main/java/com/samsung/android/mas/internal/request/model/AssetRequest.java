/*
 * Builds single native asset requests, each from a static factory that sets a fixed asset id and
 * fills exactly one of title, video, img or data. The ids run from 1 to 9, one per factory, so the
 * assets within a request differ. All assets are required except rating and downloads, which pass
 * false.
 */
package com.samsung.android.mas.internal.request.model;

class AssetRequest {
    private static final int OPTIONAL_ASSET = 0;
    private static final int REQUIRED_ASSET = 1;
    private int id;
    /**
     * Stored as 1 or 0 from the two constants rather than as a boolean.
     */
    private int required;
    private TitleRequest title;
    private VideoRequest video;
    private ImageRequest img;
    private DataRequest data;

    /**
     * The one-argument form marks the asset required.
     */
    private AssetRequest(int id) {
        this(id, true);
    }

    private AssetRequest(int id, boolean isRequired) {
        this.id = id;
        this.required = isRequired ? AssetRequest.REQUIRED_ASSET : AssetRequest.OPTIONAL_ASSET;
    }

    static AssetRequest video() {
        AssetRequest assetRequest = new AssetRequest(2);
        assetRequest.video = new VideoRequest();
        return assetRequest;
    }

    static AssetRequest title() {
        AssetRequest assetRequest = new AssetRequest(1);
        assetRequest.title = new TitleRequest();
        return assetRequest;
    }

    /**
     * mainImage and icon both use ImageRequest but differ in id and image type: ids 3 and 4, types
     * 3 and 1.
     */
    static AssetRequest mainImage() {
        AssetRequest assetRequest = new AssetRequest(3);
        assetRequest.img = new ImageRequest(3);
        return assetRequest;
    }

    static AssetRequest icon() {
        AssetRequest assetRequest = new AssetRequest(4);
        assetRequest.img = new ImageRequest(1);
        return assetRequest;
    }

    static AssetRequest sponsored() {
        AssetRequest assetRequest = new AssetRequest(5);
        assetRequest.data = new DataRequest(1);
        return assetRequest;
    }

    static AssetRequest description() {
        AssetRequest assetRequest = new AssetRequest(6);
        assetRequest.data = new DataRequest(2);
        return assetRequest;
    }

    static AssetRequest cta() {
        AssetRequest assetRequest = new AssetRequest(7);
        assetRequest.data = new DataRequest(12);
        return assetRequest;
    }

    static AssetRequest rating() {
        AssetRequest assetRequest = new AssetRequest(8, false);
        assetRequest.data = new DataRequest(3);
        return assetRequest;
    }

    static AssetRequest downloads() {
        AssetRequest assetRequest =  new AssetRequest(9, false);
        assetRequest.data = new DataRequest(5);
        return assetRequest;
    }
}

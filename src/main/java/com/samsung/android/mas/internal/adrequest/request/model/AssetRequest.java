/*
 * Describes one requested native asset: an id, a required flag and one sub-request (image, title
 * or video) set by a static factory. Every factory goes through the one-argument constructor, so
 * every asset built here is marked required. Ids are fixed per kind: title 1, video 2, main image
 * 3, other image 4.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import com.samsung.android.mas.internal.request.model.DataRequest;
import com.samsung.android.mas.internal.request.model.ImageRequest;
import com.samsung.android.mas.internal.request.model.TitleRequest;
import com.samsung.android.mas.internal.request.model.VideoRequest;

class AssetRequest {
    private static final int OPTIONAL_ASSET = 0;
    private static final int REQUIRED_ASSET = 1;

    private int required;
    private int id;

    private ImageRequest img;
    private DataRequest data;
    private TitleRequest title;
    private VideoRequest video;

    private AssetRequest(int id) {
        this(id, true);
    }

    private AssetRequest(int id, boolean required) {
        this.id = id;
        // Stored as 1 or 0 rather than as a boolean.
        this.required = required ? REQUIRED_ASSET : OPTIONAL_ASSET;
    }

    /**
     * Both image factories share createAsset and differ only in the id and the image type passed
     * to ImageRequest: id 4 with type 1 here, id 3 with type 3 for the main image.
     */
    public static AssetRequest createImageAsset() {
        return createAsset(4, 1);
    }

    public static AssetRequest createMainImageAsset() {
        return createAsset(3, 3);
    }

    private static AssetRequest createAsset(int id, int imageType) {
        AssetRequest assetRequest = new AssetRequest(id);
        assetRequest.img = new ImageRequest(imageType);

        return assetRequest;
    }

    public static AssetRequest createTitleAsset() {
        AssetRequest assetRequest = new AssetRequest(1);
        assetRequest.title = new TitleRequest();

        return assetRequest;
    }

    public static AssetRequest createVideoAsset() {
        AssetRequest assetRequest = new AssetRequest(2);
        assetRequest.video = new VideoRequest();

        return assetRequest;
    }
}

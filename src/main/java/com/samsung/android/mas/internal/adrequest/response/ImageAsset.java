/*
 * Image element of a native ad. Its type selects the lookup key in NativeAssets, and getImageAsset
 * wraps the URL in a new AdAssets, or returns null when there is no URL.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.samsung.android.mas.internal.adassets.AdAssets;

class ImageAsset {
    public static final int TYPE_LOGO = 3;
    public static final int TYPE_MAIN_IMAGE = 2;

    private String url;
    private int type;

    public ImageAsset() {
    }

    public AdAssets getImageAsset() {
        if (url == null) {
            return null;
        }

        AdAssets asset = new AdAssets();
        asset.setVideoUrl(url);
        return asset;
    }

    public int getType() {
        return type;
    }
}

/*
 * One entry of the native assets array; whichever sub-object is present decides its type.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.internal.ads.AdImage;

/**
 * native.assets.[].
 */

class Asset {
    public static final int TITLE_ASSET = 0;
    public static final int IMAGE_ASSET = 1;
    public static final int VIDEO_ASSET = 2;
    private TitleResponse title;
    private ImageResponse img;
    private LinkResponse link;
    private VideoResponse video;

    /**
     * Checked in a fixed order, so an asset with both title and image counts as a title; none
     * present gives -1, which the NativeAdResponse loops skip.
     */
    int getAssetType() {
        if (title != null)
            return TITLE_ASSET;
        else if (img != null)
            return IMAGE_ASSET;
        else if (video != null)
            return VIDEO_ASSET;
        else
            return -1;
    }

    String getTitleText() {
        // Only valid after getAssetType returned TITLE_ASSET, since title must be non-null.
        return title.getText();
    }

    AdImage getImageInfo() {
        return img.toImageInfo();
    }
}

/*
 * Video element of a native asset, which getVideoAsset turns into a new VideoAsset with size,
 * duration and URL, or null when there is no URL.
 */
package com.samsung.android.mas.internal.adrequest.response;

public class VideoResponse {

    private String url;
    private String duration;
    private String bitrate;
    private int width;
    private int height;

    public com.samsung.android.mas.internal.adassets.VideoAsset getVideoAsset() {
        // Width and height fall back to Java's int default of 0 when the JSON omits them.
        if (url == null) {
            return null;
        }

        com.samsung.android.mas.internal.adassets.VideoAsset asset =
                new com.samsung.android.mas.internal.adassets.VideoAsset();
        asset.width = width;
        asset.height = height;
        asset.setDuration(duration);
        asset.url = url;
        return asset;
    }
}

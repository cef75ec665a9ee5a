/*
 * Image asset of a native response, turned into an AdImage for display.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.internal.ads.AdImage;
import com.samsung.android.mas.internal.image.ImageDownloadQueue;

class ImageResponse {
    private static final String TAG = "ImageResponse";
    private String url;
    private int w, h, type;

    AdImage toImageInfo() {
        if (url == null) {
            return null;
        }
        AdImage image = new AdImage();
        image.setImageUrl(url);
        // Height is passed before width.
        image.setSize(h, w);
        // Each converted image is also registered for download, so every call with a URL queues
        // another image.
        ImageDownloadQueue.getInstance().addImage(image);

        return image;
    }
}

/*
 * Holds one ad image: where it is fetched from (its URL), the decoded Bitmap, its pixel size and a
 * click URL, each set through a plain setter.
 */
package com.samsung.android.mas.internal.ads;

import android.graphics.Bitmap;

public class AdImage {
    private String imageUrl;
    private Bitmap bitmap;
    private int width;
    private int height;
    private String clickUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null until setBitmap has been called; AppIconAdImpl.getIconAds relies on that null
     * to leave out icons whose image is not yet loaded.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

package com.samsung.utils;

import android.graphics.Bitmap;

/** Scales the cashier's images. */
public class BitmapUtils {

    /**
     * bitmap scaled to the given width and height; a side of 0 or less follows the other side
     * at the bitmap's aspect ratio. A null bitmap or two free sides give the bitmap back.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || (width <= 0 && height <= 0)) {
            return bitmap;
        }
        if (width <= 0) {
            width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        } else if (height <= 0) {
            height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

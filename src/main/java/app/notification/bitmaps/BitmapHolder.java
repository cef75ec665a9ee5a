/*
 * Holds a bitmap array, null until assigned, beside the renderer fixed at construction.
 */
package app.notification.bitmaps;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public Bitmap[] bitmaps;
    public final DotLineChartRenderer source;

    public BitmapHolder(DotLineChartRenderer source) {
        this.source = source;
    }
}

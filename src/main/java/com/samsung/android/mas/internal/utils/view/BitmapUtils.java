/*
 * Renders drawables into ARGB bitmaps and estimates how opaque a region of a bitmap is by
 * averaging the alpha of the nine points that RectSampler picks from a rectangle.
 */
package com.samsung.android.mas.internal.utils.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AndroidRuntimeException;
import android.util.Pair;

import com.samsung.android.mas.utils.Logger;

public class BitmapUtils {

    /**
     * Returns null when bitmap creation or drawing throws one of the caught errors; for example, a
     * zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap convertDrawableToBitmap(Drawable d, int width, int height) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.draw(c);
        } catch (AndroidRuntimeException
                 | OutOfMemoryError
                 | IllegalArgumentException exception) {
            Logger.error("BitmapUtils", "convertDrawableToBitmap : " + exception.getMessage());
        }
        return b;
    }

    public static int averageAlpha(Bitmap bitmap, Rect rect) {
        int sum = 0;
        for (Pair<Integer, Integer> p : RectSampler.samplePoints(rect)) {
            if (!isPointInBitmap(p, bitmap)) {
                // A single sample outside the bitmap makes the whole region count as fully opaque.
                return 255;
            }
            int alpha = Color.alpha(bitmap.getPixel(p.first, p.second));
            sum += alpha;
        }
        // The divisor assumes nine samples, while a null or empty rect yields no samples and this
        // returns 0.
        return sum / 9;
    }

    private static boolean isPointInBitmap(Pair<Integer, Integer> point, Bitmap b) {
        if (b == null || point == null) {
            return false;
        }
        int x = point.first;
        int y = point.second;
        boolean inBitmap = x >= 0
                && y >= 0
                && x < b.getWidth()
                && y < b.getHeight();
        return inBitmap;
    }
}

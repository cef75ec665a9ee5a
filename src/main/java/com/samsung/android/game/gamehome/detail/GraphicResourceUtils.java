/*
 * Turns a Drawable into a pair of gradient colors. The package-level method gets a Bitmap from the
 * drawable and hands it to the private overload. The bitmap is either the one a BitmapDrawable
 * already holds, or one the drawable is rendered into. That overload shrinks the bitmap to about
 * 5% of each side, asks CallGradient for two colors and returns them as a two-element array. Each
 * checked failure path logs and yields null, so callers must handle a null result.
 */
package com.samsung.android.game.gamehome.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.sec.android.gradient_color_extractor.CallGradient;

class GraphicResourceUtils {

    private static final String LOG_TAG = "GraphicResourceUtils";

    /**
     * Returns null when the drawable is null or no usable colors come back; otherwise an array of
     * exactly two ints.
     */
    static int[] getGradientColors(Drawable drawable) {
        int[] colors = null;
        if (drawable == null) {
            Log.w(LOG_TAG, "getGradientColors: drawable is null");
        } else {
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                Log.i(LOG_TAG, "drawable type " + drawable.getClass().getSimpleName());
                // Drawables with no intrinsic size report a non-positive value, so each side falls
                // back to 1 pixel, giving at least a 1x1 bitmap to draw into.
                final int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
                final int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;

                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must match the canvas, or draw would paint at whatever bounds the
                // drawable last had.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }

            if (bitmap != null) {
                // Always passes true, so from here the photo extractor is used and the wallpaper
                // branch of the overload is not taken.
                colors = getGradientColors(bitmap,true);
                // Any array other than two colors is dropped to null, keeping the two-element
                // result for callers.
                if (colors != null && colors.length != 2) {
                    Log.w(LOG_TAG, "getGradientColors: colors's length is not 2");
                    colors = null;
                }
            } else {
                Log.w(LOG_TAG, "getGradientColors: bitmap is null");
            }
        }
        return colors;
    }

    /**
     * @param isPhotoExist
     *      true to use the photo color extractor; false to use the wallpaper one
     * */
    private static int[] getGradientColors(Bitmap bitmap,boolean isPhotoExist) {
        int[] colors = null;

        if (bitmap == null) {
            Log.w(LOG_TAG, "getGradientColors: bitmap is null");
        } else {

            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();

            Log.i(LOG_TAG, "perf - getGradientColors is requested: " + w + ", " + h+" isPhotoExist: "+isPhotoExist);

            if (w > 0 && h > 0) {
                // Each side is cut to 5% with truncation, e.g. 1080x720 gives 54x36; a side under
                // 20 pixels truncates to 0, so that side keeps its original size, e.g. 15 stays
                // 15.
                final int w0 = (int) (w * 0.05f);
                final int h0 = (int) (h * 0.05f);

                // Reassigns only the local parameter; the caller's reference still points at the
                // bitmap it passed in.
                bitmap = Bitmap.createScaledBitmap(bitmap, w0 > 0 ? w0 : w, h0 > 0 ? h0 : h, true);

                CallGradient.GradientColorResult result = null;
                if(isPhotoExist) {
                    result = CallGradient.getGradientColorFromBitmap(bitmap);
                }else {
                    result = CallGradient.getGradientColorForWallPaperFromBitmap(bitmap);
                }
                Log.i(LOG_TAG, "perf - getGradientColors is completed: " + result.gradientColor_a + ", " + result.gradientColor_b);
                // Color a goes first and color b second.
                colors = new int[]{result.gradientColor_a, result.gradientColor_b};
            } else {
                Log.w(LOG_TAG, "getGradientColors: bitmap is too small");
            }
        }
        return colors;
    }

}

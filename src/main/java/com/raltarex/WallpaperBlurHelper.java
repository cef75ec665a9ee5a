/*
 * Builds a blurred copy of the current wallpaper and shows it in a background ImageView. The
 * wallpaper, or a gradient drawable when none is available, is drawn into a bitmap, center-cropped
 * to the screen's aspect ratio, shrunk by a factor of four and blurred with RenderScript.
 * loadBlurWallpaper does this at once and needs setBackgroundView called first. A receiver, added
 * and removed by the register and unregister pair, redoes the blur when the wallpaper changes and
 * posts the result to the main looper. One RenderScript context is created lazily and reused
 * across calls.
 */
package com.raltarex;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;

public class WallpaperBlurHelper {
    private static final String TAG = WallpaperBlurHelper.class.getSimpleName();

    /**
     * ScriptIntrinsicBlur accepts radii up to 25; because the blur runs on the quarter-size
     * bitmap, 19 pixels spread over about 76 screen pixels once the image is stretched back.
     */
    private static final int BLUR_RADIUS = 19;
    /**
     * Divides both sides; a 1920x1080 crop becomes 480x270, one sixteenth of the pixels to blur.
     */
    private static final int SCALE_PARAMETER = 4;

    private Context applicationContext;
    private RenderScript renderScript;
    private ImageView backgroundView;

    public WallpaperBlurHelper(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setBackgroundView(ImageView backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void loadBlurWallpaper() {
        // With no view set, no blur work is done at all.
        if (backgroundView != null) {
            Bitmap resultBitmap = getBlurWallpaper();
            backgroundView.setImageBitmap(resultBitmap);
        }
    }


    /**
     * @return apply blur rs to start wallpaper<br>
     * If it is not possible to retrieve the wallpaper, the default drawable is returned.
     * See {@link R.drawable#dex_bg_gradient}
     */
    private Bitmap getBlurWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(applicationContext);

        // getDrawable can return null
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (wallpaperDrawable == null) {
            // The exception is only there to log a stack trace; the gradient drawable is used
            // instead.
            Log.i(TAG, "getBlurWallpaper: wallpaperDrawable is null", new IllegalAccessException());
            wallpaperDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.dex_bg_gradient);
        }

        Bitmap bitmap = drawableToBitmap(wallpaperDrawable);
        bitmap = getCroppedBitmap(applicationContext, bitmap);
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / SCALE_PARAMETER, bitmap.getHeight() / SCALE_PARAMETER, true);
        Bitmap resultBitmap = apply(applicationContext, bitmap, BLUR_RADIUS);
        // apply returns a separate copy, so recycling the scaled input does not affect the result.
        bitmap.recycle();
        return resultBitmap;
    }

    /**
     * Center-crops the bitmap to the screen's aspect ratio so that scaling it to the view keeps
     * proportions.
     */
    private Bitmap getCroppedBitmap(Context context, Bitmap bitmap) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float targetWidth = displayMetrics.widthPixels;
        float targetHeight = displayMetrics.heightPixels;
        float targetRatio = targetWidth / targetHeight;
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        // Example: on a 1920x1080 screen the ratio is about 1.778; a 1440x1440 wallpaper has ratio
        // 1, so width stays 1440, height becomes 810, and y = (1440 - 810) / 2 = 315.
        if (targetRatio > bitmapRatio) {
            // full width
            int width = bitmap.getWidth();
            int height = (int) ((float) bitmap.getWidth() / targetRatio);
            int y = (bitmap.getHeight() - height) / 2;
            bitmap = Bitmap.createBitmap(bitmap, 0, y, width, height, null, true);

        } else {
            // full height
            int height = bitmap.getHeight();
            // Example: on the same screen a 3000x1080 wallpaper has ratio about 2.78, so height
            // stays 1080, width becomes 1920, and x = (3000 - 1920) / 2 = 540.
            int width = (int) ((float) bitmap.getHeight() * targetRatio);
            int x = (bitmap.getWidth() - width) / 2;
            bitmap = Bitmap.createBitmap(bitmap, x, 0, width, height, null, true);
        }
        return bitmap;
    }

    /**
     * Reuses the lazily created RenderScript context; the allocations and the blur script are
     * created and destroyed on every call.
     */
    private Bitmap apply(Context context, Bitmap sentBitmap, @IntRange(from = 0, to = 24) int radius) {
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
        }
        // A mutable copy receives the blurred pixels, leaving the input bitmap unmodified.
        final Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        final Allocation input = Allocation.createFromBitmap(renderScript, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(renderScript, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.RGBA_8888(renderScript));

        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);

        input.destroy();
        output.destroy();
        script.destroy();

        return bitmap;
    }

    /**
     * A BitmapDrawable with a bitmap returns that bitmap directly; other drawables are drawn into
     * a new ARGB_8888 bitmap at their intrinsic size, or 1000x1000 when they report no positive
     * size.
     */
    private Bitmap drawableToBitmap(@NonNull Drawable drawable) {

        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the canvas size so that the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private BroadcastReceiver wallpaperChangesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
                // The blur is computed inside onReceive, and only the view update is posted to the
                // main looper.
                final Bitmap blurBackground = getBlurWallpaper();

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may not be set yet, in which case the new bitmap is discarded.
                        if (backgroundView != null) {
                            backgroundView.setImageBitmap(blurBackground);
                        }
                    }
                });
            }
        }
    };

    public void registerWallpaperChangeListener() {
        // Registered on the application context, so the receiver is not bound to an activity and
        // must be removed through unregisterWallpaperChangeListener.
        applicationContext.registerReceiver(wallpaperChangesReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    public void unregisterWallpaperChangeListener() {
        applicationContext.unregisterReceiver(wallpaperChangesReceiver);
    }
}

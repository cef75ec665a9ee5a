/*
 * Builds a window background from the device wallpaper. The wallpaper bitmap is shrunk so its
 * shorter side is about 32 pixels, blurred, darkened against a color resource, and cached in the
 * one shared instance. init reuses the cached bitmap when it exists and builds it otherwise, then
 * sets it on the window's root view. When no usable bitmap exists, the view falls back to opaque
 * black.
 */
package com.samsung.android.game.gamehome.discovery;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;

import com.samsung.sdk.notice.imaging.BitmapHelper;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;

public class DiscoveryBackgroundUtil {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xFF000000;

    private static final DiscoveryBackgroundUtil instance = new DiscoveryBackgroundUtil();

    private static final float SCALED_BITMAP_SIZE = 32.f;
    private static final int BLUR_RADIUS = 2;

    /**
     * Cached result of prepareBackground, shared by every window passed to init; it stays null
     * until a wallpaper bitmap has been obtained.
     */
    private Bitmap backgroundBitmap;

    private DiscoveryBackgroundUtil() {
    }

    public static DiscoveryBackgroundUtil getInstance() {
        return instance;
    }

    /**
     * The bitmap is built only on first use, and later windows reuse it; if the wallpaper cannot
     * be read it stays null and the window gets the black default.
     */
    public void init(Window window) {
        if (backgroundBitmap != null) {
            initWindowBackground(window);
        } else {
            prepareBackground(window.getContext());
            initWindowBackground(window);
        }
    }

    public void prepareBackground(Context context) {
        // If the wallpaper yields no bitmap, any bitmap cached earlier is left in place.
        synchronized (DiscoveryBackgroundUtil.class) {
            Bitmap wallpaperBitmap = getWallpaperBitmap(context);
            if (wallpaperBitmap != null) {
                backgroundBitmap = BitmapHelper.blur(createScaledBitmap(wallpaperBitmap), BLUR_RADIUS);

                int defaultBackgroundColor = context.getResources().getColor(R.color.discovery_default_background);
                applyLightColorFilter(backgroundBitmap, defaultBackgroundColor);
            }
        }
    }

    private Bitmap getWallpaperBitmap(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        BitmapDrawable bitmapDrawable = ((BitmapDrawable) wallpaperManager.getDrawable());
        return bitmapDrawable == null ? null : bitmapDrawable.getBitmap() == null ? null : bitmapDrawable.getBitmap();
    }

    private Bitmap createScaledBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int scaledWidth;
        int scaledHeight;

        float scaleFactor;
        // The factor comes from the shorter side, so that side ends at about 32 pixels and the
        // aspect ratio holds: 640x1280 gives a factor of 0.05 and a 32x64 bitmap.
        if (height > width) {
            scaleFactor = SCALED_BITMAP_SIZE / width;
        } else {
            scaleFactor = SCALED_BITMAP_SIZE / height;
        }

        scaledWidth = (int) (width * scaleFactor);
        scaledHeight = (int) (height * scaleFactor);

        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
    }

    private void applyLightColorFilter(Bitmap bitmap, int color) {
        Canvas canvas = new Canvas(bitmap);
        // DARKEN keeps, per channel, the darker of the pixel and the color, so no pixel ends
        // brighter than the resource color; the cached bitmap is changed in place.
        canvas.drawColor(color, PorterDuff.Mode.DARKEN);
    }

    private void initWindowBackground(Window window) {
        View rootView = window.getDecorView().getRootView();

        if (backgroundBitmap == null) {
            SLog.w("Can not found background bitmap");
            setDefaultBackground(rootView);
        } else if (backgroundBitmap.isRecycled()) {
            SLog.w("Recycled background bitmap detected");
            setDefaultBackground(rootView);
        } else {
            Resources resources = window.getContext().getResources();
            rootView.setBackground(new BitmapDrawable(resources, backgroundBitmap));
        }
    }

    private void setDefaultBackground(View view) {
        view.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
    }
}

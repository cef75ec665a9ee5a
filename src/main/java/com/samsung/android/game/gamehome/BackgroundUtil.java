/*
 * Builds a blurred, dimmed copy of the wallpaper and sets it as the window's root-view background.
 * One instance holds the bitmap and the last window it was applied to. init either paints a flat
 * color in desktop mode, or reuses the bitmap (preparing it first if there is none) and applies
 * it. prepareBackground tries the saved cache image unless previewing; otherwise it scales the
 * wallpaper so its short side is 32 px, blurs it, and darkens it with a dim color chosen by the
 * flag that checkWhiteBg reads. saveCurrentWallpaperBitmap writes the bitmap back under the same
 * cache key, and updateWindow reapplies it to the remembered window.
 */
package com.samsung.android.game.gamehome;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.sdk.notice.imaging.BitmapHelper;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeXUtil;

public class BackgroundUtil {
    /**
     * Target length in pixels of the scaled bitmap's shorter side.
     */
    private static final float SCALED_BITMAP_SIZE = 32;
    private static final int BLUR_RADIUS = 2;
    public static final String PREFERENCES_NEED_DARK_FONT = "need_dark_font";
    public static final int LIGHT_TEXT_COLOR = 0;

    /**
     * Static, so shared by every caller; written by checkWhiteBg and read through isWhiteBg to
     * pick the dim color.
     */
    private static boolean sChangeForWhiteBg = false;

    private static final int DEFAULT_BACKGROUND_COLOR = 0xff000000;

    private static final BackgroundUtil instance = new BackgroundUtil();

    /**
     * Null until prepareBackground succeeds; if no wallpaper can be read, the previous value is
     * kept.
     */
    private Bitmap backgroundBitmap;
    /**
     * Last window passed to initWindowBackground; updateWindow reuses it and does nothing while it
     * is null.
     */
    private Window mWindow;

    private BackgroundUtil() {
    }

    public static BackgroundUtil getInstance() {
        return instance;
    }

    public void init(Window window) {
        Context context = window.getContext();

        // Desktop mode skips the wallpaper path and uses a resource color, so backgroundBitmap is
        // neither built nor applied here.
        if (DeXUtil.isDesktopMode(context)) {
            Resources res = context.getResources();
            View rootView = window.getDecorView().getRootView();
            rootView.setBackgroundColor(res.getColor(R.color.color_dex_background, null));
        } else {
            // An already prepared bitmap is reused, so the wallpaper is decoded and blurred only
            // once per instance unless prepareBackground is called again.
            if (backgroundBitmap != null) {
                initWindowBackground(window);
            } else {
                prepareBackground(context);
                initWindowBackground(window);
            }
        }
    }

    public void prepareBackground(Context context) {
        prepareBackground(context, false);
    }

    public void prepareBackground(Context context, boolean bPreview) {
        // The class lock keeps two concurrent calls from interleaving their writes to
        // backgroundBitmap.
        synchronized (BackgroundUtil.class) {
            Bitmap loadedBitmap = null;

            // Preview mode ignores the cache and always rebuilds from the live wallpaper.
            if (!bPreview) {
                loadedBitmap = CommonUtil.loadLastWallPaperDrawable(context,
                        "backgroundimagecache");
                if (loadedBitmap != null) {
                    backgroundBitmap = loadedBitmap;
                }
            }
            if (bPreview || loadedBitmap == null) {
                Bitmap bitmap = getWallpaperBitmap(context);
                // Must run before the dim color is chosen below; on a cache hit it is skipped, so
                // the flag keeps its last value.
                checkWhiteBg(context);
                if (bitmap != null) {
                    // Scale, blur and then darken; each step acts on the small bitmap, which keeps
                    // the blur cheap.
                    Bitmap scaledBitmap = createScaledBitmap(bitmap);
                    backgroundBitmap = BitmapHelper.blur(scaledBitmap, BLUR_RADIUS);
                    Resources res = context.getResources();
                    int colorFilter = res.getColor(isWhiteBg() ? R.color.black_background_dim : R.color.default_background_dim, null);
                    applyLightColorFilter(backgroundBitmap, colorFilter);
                }
            }
        }
    }

    private Bitmap getWallpaperBitmap(Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        BitmapDrawable wallpaper = (BitmapDrawable) wm.getDrawable();

        if (wallpaper == null) {
            return null;
        }

        final Bitmap bitmap = wallpaper.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    public void saveCurrentWallpaperBitmap(Context context) {
        saveCurrentWallpaperBitmap(context, false);
    }

    public void saveCurrentWallpaperBitmap(Context context, boolean bPreview) {
        CommonUtil.saveLastWallPaperDrawable(context, "backgroundimagecache", backgroundBitmap, bPreview);
    }

    /**
     * The shorter side becomes 32 px and the other side keeps the ratio, truncated: 1080x1920
     * gives 32/1080 ≈ 0.0296, so 32x56; 1920x1080 gives 56x32; a square image takes the else
     * branch.
     */
    private Bitmap createScaledBitmap(Bitmap bitmap) {
        int originalW = bitmap.getWidth();
        int originalH = bitmap.getHeight();
        float bitmapScale;
        if (originalH > originalW) {
            bitmapScale = SCALED_BITMAP_SIZE / originalW;
        } else {
            bitmapScale = SCALED_BITMAP_SIZE / originalH;
        }
        int scaledW = (int) (originalW * bitmapScale);
        int scaledH = (int) (originalH * bitmapScale);
        return Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, false);
    }

    /**
     * Draws in place on the given bitmap, so it must be mutable; DARKEN keeps the darker of each
     * pixel and the dim color, so light areas are pulled down while dark areas stay.
     */
    private void applyLightColorFilter(Bitmap bitmap, int filterColor) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(filterColor, PorterDuff.Mode.DARKEN);
    }

    private void initWindowBackground(Window window) {
        mWindow = window;
        View rootView = window.getDecorView().getRootView();

        // A missing or recycled bitmap falls back to opaque black, because a recycled bitmap
        // cannot be drawn.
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

    private void setDefaultBackground(View rootView) {
        rootView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
    }

    public void updateWindow() {
        if (mWindow != null) {
            initWindowBackground(mWindow);
        }
    }

    public void setNavigationBarIconColor(Window window, int lightTextColor) {
        // The call is made by reflection and only on platforms reporting SEM_PLATFORM_INT of at
        // least 80100; elsewhere it does nothing. lightTextColor is passed through unchanged.
        if (PlatformUtils.isSemDevice() && com.samsung.android.game.libse.SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") >= 80100) {
            com.samsung.android.game.libse.SemMembers.call(RuntimeException.class, window.getAttributes(), "semSetNavigationBarIconColor", lightTextColor);
        }
    }

    public void checkWhiteBg(Context context) {
        // A missing setting reads as 0, meaning false; any nonzero value sets the flag.
        sChangeForWhiteBg = (Settings.System.getInt(context.getContentResolver(),
                PREFERENCES_NEED_DARK_FONT, 0) != 0);
        SLog.d("sChangeForWhiteBg = " + sChangeForWhiteBg);
    }

    public boolean isWhiteBg() {
        return sChangeForWhiteBg;
    }
}

/*
 * Builds two-colour diagonal gradient backgrounds for a view from an image, either loaded from a
 * URL with Glide or taken from an installed package's icon. Both paths turn the drawable into a
 * bitmap, shrink it and pass it to CallGradient, which returns two colours. These become a
 * bottom-left to top-right GradientDrawable with a resource colour composited over it.
 */
package com.samsung.android.game.gamehome.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.sec.android.gradient_color_extractor.CallGradient;

public class GradientBackgroundUtil {
    private static final String LOG_TAG = "GradientBackgroundUtil";

    /**
     * Loads asynchronously, and the background changes only when onResourceReady runs. Only that
     * callback is overridden, so a failed load leaves the view as it was. headerView, when given,
     * gets a solid colour after the gradient is set.
     */
    public static void setGradientBackground(View view, String url, @Nullable View headerView){
        final Context context = view.getContext();
        // DiskCacheStrategy.DATA caches the downloaded source data, so a repeat load can skip the
        // network.
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int[] gradientColors = getGradientColors(resource);
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        gradientColors);
                // SRC_OVER draws the resource colour on top of the gradient colours, tinting both
                // ends evenly.
                gradientDrawable.setColorFilter(ContextCompat.getColor(context, R.color.common_000000_30), PorterDuff.Mode.SRC_OVER);
                view.setBackground(gradientDrawable);
                if (headerView != null) {
                    headerView.setBackgroundColor(context.getColor(R.color.detail_related_game_background));
                }
            }
        });
    }

    /**
     * Same as the three-argument form, with no header view to recolour.
     */
    public static void setGradientBackground(View view, String url){
        setGradientBackground(view, url, null);
    }

    /**
     * Runs synchronously on the caller's thread. When no icon is found for the package, the view
     * gets a plain black background.
     */
    public static void setGradientBackgroundInstalled(View view, String packageName){
        final Context context = view.getContext();
        Drawable drawable = PackageUtil.getApplicationIconForIconTray(context, packageName);
        if (drawable != null) {
            int[] gradientColors = getGradientColors(drawable);
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    gradientColors);
            gradientDrawable.setColorFilter(ContextCompat.getColor(context, R.color.common_000000_30), PorterDuff.Mode.SRC_OVER);
            view.setBackground(gradientDrawable);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }
    }

    /**
     * Turns any drawable into a bitmap before extraction. BitmapDrawables give their own bitmap
     * directly; other drawables are drawn onto a new ARGB_8888 canvas.
     */
    private static int[] getGradientColors(@Nullable Drawable drawable) {
        if (drawable == null) {
            Log.w(LOG_TAG, "getGradientColors: drawable is null");
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            Log.i(LOG_TAG, "drawable type " + drawable.getClass().getSimpleName());
            int width = drawable.getIntrinsicWidth();
            // Drawables without a size report a non-positive intrinsic width or height, so each is
            // clamped to 1. A ColorDrawable therefore becomes a 1x1 bitmap.
            width = width > 0 ? width : 1;
            int height = drawable.getIntrinsicHeight();
            height = height > 0 ? height : 1;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) {
            int[] colors = getGradientColors(bitmap, true);
            // Callers feed these two values to a two-colour gradient, so any other length is
            // turned into null.
            if (colors != null && colors.length != 2) {
                Log.w(LOG_TAG, "getGradientColors: colors's length is not 2");
                colors = null;
            }
            return colors;
        }
        Log.w(LOG_TAG, "getGradientColors: bitmap is null");
        return null;
    }

    /**
     * Shrinks the bitmap before extraction and returns the extractor's two colours as a
     * two-element array, or null when the bitmap is missing or has no size.
     */
    private static int[] getGradientColors(@Nullable Bitmap bitmap, boolean isPhotoExist) {
        if (bitmap == null) {
            Log.w(LOG_TAG, "getGradientColors: bitmap is null");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i(LOG_TAG, "perf - getGradientColors is requested: " + width + ", " + height + " isPhotoExist: " + isPhotoExist);
        if (width <= 0 || height <= 0) {
            Log.w(LOG_TAG, "getGradientColors: bitmap is too small");
            return null;
        }
        // Samples at 5% per side: 192x192 becomes 9x9, while 10x10 truncates to 0 and falls back
        // to the full 10x10.
        int sampleWidth = (int) (width * 0.05f);
        sampleWidth = sampleWidth > 0 ? sampleWidth : width;
        int sampleHeight = (int) (height * 0.05f);
        sampleHeight = sampleHeight > 0 ? sampleHeight : height;
        bitmap = Bitmap.createScaledBitmap(bitmap, sampleWidth, sampleHeight, true); // sample down

        CallGradient.GradientColorResult result;
        // The only call in this class passes true, so the wallpaper variant is not reached from
        // here.
        if (isPhotoExist) {
            result = CallGradient.getGradientColorFromBitmap(bitmap);
        } else {
            result = CallGradient.getGradientColorForWallPaperFromBitmap(bitmap);
        }
        Log.i(LOG_TAG, "perf - getGradientColors is completed: " + result.gradientColor_a + ", " + result.gradientColor_b);
        return new int[]{result.gradientColor_a,result.gradientColor_b};
    }
}

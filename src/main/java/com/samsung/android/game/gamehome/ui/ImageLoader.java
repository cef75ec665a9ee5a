package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.sdk.notice.imaging.BitmapHelper;

/**
 * The CN screens' image loading over Glide: server images by URL (plain, with a placeholder, with
 * rounded corners, or blurred behind an icon) and installed apps' icons. The home items' icons carry
 * a signature that refreshHomeItemSignature renews (e.g. when the app-lock state changes), so that
 * they are drawn again instead of being taken from Glide's memory cache.
 */
public final class ImageLoader {

    private static ObjectKey homeItemSignature;

    private ImageLoader() {
    }

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void load(ImageView imageView, int drawableRes) {
        Glide.with(imageView).load(drawableRes).into(imageView);
    }

    /** The image with its corners rounded by radiusDp. */
    public static void loadForCN(ImageView imageView, String url, int radiusDp) {
        int radius = Math.max(1, Math.round(radiusDp * imageView.getResources().getDisplayMetrics().density));
        Glide.with(imageView).load(url).transform(new RoundedCorners(radius)).into(imageView);
    }

    /** The image into iconView, and a copy blurred by radius (pixels) into backgroundView. */
    public static void loadApplyBlur(ImageView iconView, final ImageView backgroundView, String url, final int radius) {
        load(iconView, url);
        Glide.with(backgroundView).asBitmap().load(url).override(Target.SIZE_ORIGINAL)
                .into(new CustomViewTarget<ImageView, Bitmap>(backgroundView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                backgroundView.setImageBitmap(BitmapHelper.blur(resource, radius));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                backgroundView.setImageDrawable(placeholder);
            }
        });
    }

    public static void setAppIconToView(String packageName, ImageView imageView) {
        setAppIconToView(imageView.getContext(), packageName, imageView);
    }

    /** The installed app's icon; nothing is drawn for a package that is not installed. */
    public static void setAppIconToView(Context context, String packageName, ImageView imageView) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageDrawable(null);
            return;
        }
        initHomeItemSignature();
        Glide.with(imageView).load(icon).signature(homeItemSignature).into(imageView);
    }

    public static synchronized void initHomeItemSignature() {
        if (homeItemSignature == null) {
            refreshHomeItemSignature();
        }
    }

    public static synchronized void refreshHomeItemSignature() {
        homeItemSignature = new ObjectKey(System.nanoTime());
    }
}

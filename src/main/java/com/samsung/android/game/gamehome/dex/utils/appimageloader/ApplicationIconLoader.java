package com.samsung.android.game.gamehome.dex.utils.appimageloader;

import com.raltarex.utils.appimageloader.ApplicationIconDecoder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ApplicationIconLoader {
    /**
     * The package name is the model, and a new decoder is built per call. With disk caching off,
     * every load that misses the memory cache asks the package manager again.
     */
    public static void loadImage(Context context, String pkgName, ImageView imageView, boolean isNeedHighRes, Priority priority) {
        Glide.with(context)
                .using(new PassThroughModelLoader(), String.class)
                .from(String.class)
                .as(Drawable.class)
                .priority(priority)
                .decoder(new ApplicationIconDecoder(pkgName, context, isNeedHighRes))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(pkgName)
                .into(imageView);
    }

    public static void loadImage(Context context, String pkgName, ImageView imageView, boolean isNeedHighRes) {
        loadImage(context, pkgName, imageView, isNeedHighRes, Priority.NORMAL);
    }
}

package com.samsung.android.game.gamehome.dex.utils.appimageloader;

import com.raltarex.utils.appimageloader.ApplicationIconDecoder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;

public class ApplicationIconLoader {
    /**
     * A new decoder is built per call and asked for the icon on the calling thread; with disk
     * caching off, every load asks the package manager again.
     */
    public static void loadImage(Context context, String pkgName, ImageView imageView, boolean isNeedHighRes, Priority priority) {
        Drawable icon;
        try {
            icon = new ApplicationIconDecoder(pkgName, context, isNeedHighRes).decode(pkgName, 0, 0, new Options()).get();
        } catch (IOException e) {
            icon = null;
        }
        Glide.with(context)
                .load(icon)
                .priority(priority)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadImage(Context context, String pkgName, ImageView imageView, boolean isNeedHighRes) {
        loadImage(context, pkgName, imageView, isNeedHighRes, Priority.NORMAL);
    }
}

/*
 * Turns "icon:" and "large:" string models into Glide load requests for app icons. handles()
 * accepts only strings with one of these prefixes. buildLoadData strips the prefix to get the
 * package name, uses that name as the cache key, and builds a fetcher whose high-resolution flag
 * is set only for "large:".
 */
package com.samsung.android.game.gamehome.ui.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class ApplicationIconModelLoader implements ModelLoader<String, Drawable> {
    public static final String ICON_URI_PREFIX = "icon:";
    public static final String LARGE_ICON_URI_PREFIX = "large:";
    private final Context context;

    ApplicationIconModelLoader(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public LoadData<Drawable> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        boolean isNeedHighResolution = false;
        String packageName;
        // For example, "large:com.example.game" gives the package "com.example.game" with the
        // high-resolution flag set to true.
        if (model.startsWith(LARGE_ICON_URI_PREFIX)) {
            packageName = model.substring(LARGE_ICON_URI_PREFIX.length());
            isNeedHighResolution = true;
        } else {
            // Any model without "large:" is taken to start with "icon:", which handles()
            // guarantees before Glide calls this method.
            packageName = model.substring(ICON_URI_PREFIX.length());
        }
        // The ObjectKey holds only the package name, so the "icon:" and "large:" requests for one
        // package share the same source key.
        return new LoadData<>(new ObjectKey(packageName), new ApplicationIconDataFetcher(context, packageName, isNeedHighResolution));
    }

    @Override
    public boolean handles(@NonNull String model) {
        return model.startsWith(ICON_URI_PREFIX) || model.startsWith(LARGE_ICON_URI_PREFIX);
    }
}

/*
 * Fills an ImageView either from a URL through Glide or from an installed package's icon. The
 * shorter load overloads supply defaults (no placeholder as -1, normal priority) and all end in
 * the six-argument version.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;

import java.util.List;

public class BaseViewHelper {

    public static void load(Context context, ImageView imageView, String url, String dateSign) {
        BaseViewHelper.load(context, imageView, url, dateSign, -1);
    }

    public static void load(Context context, ImageView imageView, String url, String dateSign, Priority priority) {
        BaseViewHelper.load(context, imageView, url, dateSign, -1, priority);
    }

    public static void load(Context context, ImageView imageView, String url, String dateSign, int resId) {
        BaseViewHelper.load(context, imageView, url, dateSign, resId, Priority.NORMAL);
    }

    public static void load(Context context, ImageView imageView, String url, String dateSign, int resId, Priority priority) {
        try {
            // The dateSign string is the cache signature, so a new value for the same URL skips
            // the previously cached image while an unchanged value reuses it.
            Key key = new ObjectKey(dateSign);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url)
                    .priority(priority)
                    .placeholder(resId)
                    .signature(key)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            // Image loading failures are ignored
        }
    }

    /**
     * Uses the first activity the package manager resolves for an intent limited to packageName;
     * if none resolve, the view is left unchanged.
     */
    public static void loadDrawable(Context context, ImageView imageView, String packageName) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if ((resolveInfoList != null) && (resolveInfoList.size() > 0)) {
            ResolveInfo resolveInfo = resolveInfoList.get(0);
            Drawable originalIcon = HGHPackageManager.getApplicationOriginalIcon(context, packageName, resolveInfo);
            imageView.setImageDrawable(originalIcon);
        }
    }
}

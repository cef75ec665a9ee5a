/*
 * Turns a package name into its app icon as a Glide drawable resource. decode fetches the icon
 * through getItemIconImage. In desktop mode with high resolution requested, that method tries a
 * large icon for the package's first resolved activity and falls back to the icon-tray icon when
 * this yields nothing or throws; otherwise it takes the tray icon directly. The drawable is then
 * wrapped in a resource whose reported size comes from its bitmap.
 */
package com.raltarex.utils.appimageloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.utility.DeXUtil;

import java.io.IOException;

public class ApplicationIconDecoder implements ResourceDecoder<String, Drawable> {
    private Context context;
    private final boolean isNeedHighResolution;
    private final String key;

    public ApplicationIconDecoder(String key, Context context, boolean isNeedHighResolution) {
        this.key = key;
        this.context = context;
        this.isNeedHighResolution = isNeedHighResolution;
    }

    /**
     * Accepts every source string without checking it.
     */
    @Override
    public boolean handles(String source, Options options) {
        return true;
    }

    /**
     * Width, height and options are ignored, so the icon comes back as the lookup returns it. The
     * context is cleared right after the lookup, so an instance serves a single decode.
     */
    @Override
    public Resource<Drawable> decode(String source, int width, int height, Options options) throws IOException {
        final Drawable drawable = getItemIconImage(context, source);
        context = null;
        return new DrawableResource<Drawable>(drawable) {
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            // A bitmap drawable reports its bitmap's byte count; any other drawable counts as 1
            // byte.
            @Override
            public int getSize() {
                return drawable instanceof BitmapDrawable ? Util.getBitmapByteSize(((BitmapDrawable) drawable).getBitmap())
                        : 1;
            }

            // Does nothing, so the icon's bitmap is never released from here.
            @Override
            public void recycle() {
            }
        };
    }

    /**
     * queryIntentActivities with only the package set lists that package's activities, and the
     * first one's info is used to pick the large icon.
     */
    private Drawable getItemIconImage(final Context context, final String pkgName) {
        Drawable icon = null;
        if(DeXUtil.isDesktopMode(context) && isNeedHighResolution){
            try {
                Intent i = new Intent();
                i.setPackage(pkgName);
                // Throws if the package has no activities; the tray icon is then used instead.
                ResolveInfo info = context.getPackageManager().queryIntentActivities(i, 0).get(0);
                icon = HGHPackageManager.getLargeIcon(context, pkgName, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (icon == null) {
                icon = HGHPackageManager.getApplicationIconForIconTray(context, pkgName);
            }
        } else {
            icon = HGHPackageManager.getApplicationIconForIconTray(context, pkgName);
        }
        return icon;
    }

    public String getId() {
        return key;
    }
}

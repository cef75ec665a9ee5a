/*
 * Stores a live icon bitmap as a string in Settings.Secure under one key and rebuilds it as a
 * drawable when asked. updateLiveIconToCache converts the bitmap with CommonUiUtil and writes the
 * string. getLiveIcon reads through getLiveIconFromCache into getLiveIconBitmapDrawable, which
 * returns null when the setting is missing, empty or cannot be decoded. No in-memory copy is kept,
 * so each read decodes the stored string again.
 */
package com.samsung.android.game.gamehome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public final class LiveIconLoader {

    private static Drawable getLiveIconFromCache(Context context) {
        // Only delegates; the stored setting is the sole cache.
        return getLiveIconBitmapDrawable(context);
    }

    /**
     * Returns the cached live icon drawable, or null if none is stored.
     */
    public static Drawable getLiveIcon(Context context) {
        SLog.e("Caller :"+context.getApplicationInfo().packageName);

        Drawable bitmapDrawable = getLiveIconFromCache(context);
        SLog.e("return bitmap: " + bitmapDrawable);

        return bitmapDrawable;
    }

    /**
     * Stores the live icon as a string in the secure settings cache.
     */
    public static void updateLiveIconToCache(Context context, Bitmap liveIcon) {
        // Any conversion or write failure is logged and swallowed, so callers cannot tell whether
        // the icon was saved.
        try {
            // Save to cache.
            String liveIconString = CommonUiUtil.getStringFromBitmap(liveIcon);
            Settings.Secure.putString(context.getContentResolver(),
                    "pref_setting_gamelauncher_liveicon", liveIconString);
        } catch (Exception e) {
            e.printStackTrace();
            SLog.e("Exception occured: " + e);
        }
    }

    public static BitmapDrawable getLiveIconBitmapDrawable(Context context) {
        BitmapDrawable bitmapDrawable = null;

        String bitmapString = Settings.Secure.getString(context.getContentResolver(),
                "pref_setting_gamelauncher_liveicon");
        // A missing and an empty setting both count as no icon and give null.
        if (null == bitmapString || bitmapString.isEmpty()) {
            SLog.e("bitmap string is null");
        } else {
            Bitmap bitmap = CommonUiUtil.getBitmapFromString(bitmapString);

            if (null == bitmap) {
                SLog.e("bitmap is null");
            } else {
                // Built with the caller's resources, so the drawable uses that context's display
                // density.
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                SLog.e("bitmapDrawable : " + bitmapDrawable);
            }
        }

        return bitmapDrawable;
    }
}

/*
 * Reaches icon-tray helpers on the given PackageManager by name through SemMembers.call, casting
 * each result to Boolean or Drawable. The first three pass RuntimeException.class to call; only
 * the app-icon lookup passes NameNotFoundException.class, and it turns that exception, or a
 * NullPointerException, into a null result after printing the trace.
 */
package com.samsung.android.game.libse;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class SePackageManager {
    /**
     * Tray mode value 1, which PackageManagerWrapper copies when PlatformUtils.isSemDevice() is
     * true.
     */
    public static int ICON_TRAY_SQUICLE_MODE = 1;

    public static boolean checkComponentMetadataForIconTray(PackageManager packageManager, String packageName, String metaDataName) {
        return (Boolean) SemMembers.call(RuntimeException.class, packageManager, "semCheckComponentMetadataForIconTray", packageName, metaDataName);
    }

    public static boolean shouldPackIntoIconTray(PackageManager packageManager, String packageName) {
        return (Boolean) SemMembers.call(RuntimeException.class, packageManager, "semShouldPackIntoIconTray", packageName);
    }

    public static Drawable getDrawableForIconTray(PackageManager packageManager, Drawable originalIcon, int type) {
        return (Drawable) SemMembers.call(RuntimeException.class, packageManager, "semGetDrawableForIconTray", originalIcon, type);
    }

    public static Drawable getApplicationIconForIconTray(Context context, String packageName, int type) {
        try {
            return (Drawable) SemMembers.call(PackageManager.NameNotFoundException.class, context.getPackageManager(), "semGetApplicationIconForIconTray", packageName, type);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

}

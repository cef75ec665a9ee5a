/*
 * Static facade for icon-tray helpers that sends each call to SePackageManager or
 * SdlPackageManager, depending on the platform check. The check is made again on every call, not
 * cached. Three methods use the no-argument PlatformUtils.isSemDevice(), while
 * getApplicationIconForIconTray uses the Context overload, which asks the PackageManager for a
 * system feature, so that method's choice rests on a different test than the others.
 */
package com.samsung.android.game.libwrapper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.libsdl.SdlPackageManager;
import com.samsung.android.game.libse.SePackageManager;

public class PackageManagerWrapper {

    /**
     * Set once, when the class loads, from whichever back end the no-argument check selects; when
     * it is true this takes SePackageManager's 1.
     */
    public static int ICON_TRAY_SQUICLE_MODE;
    static {
        if (PlatformUtils.isSemDevice()) {
            ICON_TRAY_SQUICLE_MODE = SePackageManager.ICON_TRAY_SQUICLE_MODE;
        } else {
            ICON_TRAY_SQUICLE_MODE = SdlPackageManager.ICON_TRAY_SQUICLE_MODE;
        }
    }

    public static boolean checkComponentMetadataForIconTray(PackageManager pm, String packageName, String metaDataName) {
        // Every branch overwrites this false, so the starting value is never what a caller
        // receives.
        boolean result = false;
        if (PlatformUtils.isSemDevice()) {
            result = SePackageManager.checkComponentMetadataForIconTray(pm, packageName, metaDataName);
        } else {
            result = SdlPackageManager.checkComponentMetadataForIconTray(pm, packageName, metaDataName);
        }
        return result;
    }

    public static boolean shouldPackIntoIconTray(PackageManager pm, String packageName) {
        boolean result = false;
        if (PlatformUtils.isSemDevice()) {
            result = SePackageManager.shouldPackIntoIconTray(pm, packageName);
        } else {
            result = SdlPackageManager.shouldPackIntoIconTray(pm, packageName);
        }
        return result;
    }

    public static Drawable getDrawableForIconTray(PackageManager pm, Drawable originalIcon, int type) {
        Drawable result = null;
        if (PlatformUtils.isSemDevice()) {
            result = SePackageManager.getDrawableForIconTray(pm, originalIcon, type);
        } else {
            result = SdlPackageManager.getDrawableForIconTray(pm, originalIcon, type);
        }
        return result;
    }

    public static Drawable getApplicationIconForIconTray(Context context, String packageName, int type) {
        Drawable result = null;
        // Unlike its neighbours this decides by the Context's system features, so it needs a
        // non-null context.
        if (PlatformUtils.isSemDevice(context)) {
            result = SePackageManager.getApplicationIconForIconTray(context, packageName, type);
        } else {
            result = SdlPackageManager.getApplicationIconForIconTray(context, packageName, type);
        }
        return result;
    }

}

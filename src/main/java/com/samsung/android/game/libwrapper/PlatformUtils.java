/*
 * Answers the platform questions used to pick back ends: two checks ask the context's
 * PackageManager for a named system feature, and the no-argument isSemDevice reads an int static
 * of Build.VERSION through SemMembers.
 */
package com.samsung.android.game.libwrapper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.game.libse.SemMembers;

public class PlatformUtils {
    protected static boolean isSemDevice(Context context) {
        PackageManager packageMgr = context.getPackageManager();
        return packageMgr.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    public static boolean isSemDevice() {
        boolean result = false;
        try {
            // Only a value above zero counts; zero, a negative value, or a missing field (caught
            // as NoSuchFieldError and logged under the GameLauncher tag) gives false.
            if (SemMembers.staticInt(Build.VERSION.class, "SEM_INT") > 0) {
                result = true;
            }
        } catch (NoSuchFieldError e) {
            Log.d("GameLauncher", e.getMessage());
        }
        return result;
    }

    protected static boolean isPlatformSupportHoverUI(Context context) {
        PackageManager packageMgr = context.getPackageManager();
        return packageMgr.hasSystemFeature("com.sec.feature.hovering_ui");
    }
}

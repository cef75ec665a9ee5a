package com.samsung.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Apps on the device that the payment channels open. */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Queries the package manager for the names of installed non-system applications and for a
 * package's version name, returning empty or null results instead of throwing.
 */
package com.samsung.android.mas.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AndroidRuntimeException;

import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {

    public static final String[] EMPTY_PACKAGE_NAMES = new String[0];

    public static String[] getNonSystemPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            for (ApplicationInfo info : apps) {
                // FLAG_SYSTEM has the value 1, so this test matches exactly the apps flagged as
                // system, and those are skipped.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    // System app — skip
                } else {
                    names.add(info.packageName);
                }
            }
        } catch (AndroidRuntimeException e) {
            // A runtime failure from the package manager is logged and leaves only the names
            // collected before it.
            Logger.error("PackageManagerUtils", "AndroidRuntimeException");
        }
        if (names.isEmpty()) {
            return new String[0];
        }
        // Passing the shared zero-length array makes toArray allocate a String array of the right
        // size.
        return names.toArray(EMPTY_PACKAGE_NAMES);
    }

    public static String getVersionName(Context context, String packageName) {
        // Null package names and packages that are not installed both yield null.
        if (packageName == null) return null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

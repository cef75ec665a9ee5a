/*
 * Fills in the host app's package name from AdConfigManager and its version name from the package
 * manager.
 */
package com.samsung.android.mas.internal.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.util.Logger;

class App {
    private static final String TAG = "App";

    private String bundle;
    private String ver;
    private String[] pagecat;
    private int paid;


    void populate(Context context) {

        bundle = AdConfigManager.getInstance().getPackageName(context);

        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags of 0 request only basic package info, which already includes versionName; a
            // NameNotFoundException is logged and leaves ver null.
            PackageInfo pinfo =
                    packageManager.getPackageInfo(bundle, 0);
            ver = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(TAG, e);
        }
    }
}

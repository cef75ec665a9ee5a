/*
 * Answers device questions: whether the platform declares either of two extension features, the
 * extension's version integer, hover UI support, Android SDK level checks, and the widest ABI the
 * device supports. All methods are static and keep no state. getSepVersion and overPie depend on
 * isSemDevice, so on a device lacking both features the version is 0 and overPie is false.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import com.samsung.android.game.libse.SemMembers;

public class PlatformUtil {

    public static boolean isSemDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // Either feature string alone is enough, so a device that declares only the lite feature
        // still counts.
        if (packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
                || packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
            return true;
        }

        return false;
    }

    public static int getSepVersion(Context context) {
        int ret = 0;

        // The version is only asked for when a feature is present; other devices keep 0, which is
        // below every threshold compared against it.
        if (PlatformUtil.isSemDevice(context)) {
            ret = SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT");
        }

        return ret;
    }

    public static boolean isPlatformSupportHoverUI(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature("com.sec.feature.hovering_ui"))
            return true;
        else
            return false;
    }

    public static String getSdkVer() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean over24() {
        return getSdkVersion() >= Build.VERSION_CODES.N;
    }

    public static boolean overPie(Context context) {
        // SEP platform version 10.0 and above
        return getSepVersion(context) >= 100000;
    }

    public static boolean overNougat() {
        return over24();
    }

    public static boolean overQ() {
        return getSdkVersion() >= Build.VERSION_CODES.Q;
    }

    public static boolean overR() {
        return getSdkVersion() >= Build.VERSION_CODES.R;
    }

    public static String getAbiType() {
        String abiTypes;

        // SUPPORTED_64_BIT_ABIS and SUPPORTED_32_BIT_ABIS exist only from Lollipop (API 21), so
        // older devices report "no" without touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            abiTypes = "no";
        } else {
            // 64 wins when both lists are filled: a device listing arm64-v8a and armeabi-v7a gives
            // "64". "ex" means both lists are empty.
            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                abiTypes = "64";
            } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abiTypes = "32";
            } else {
                abiTypes = "ex";
            }
        }
        return abiTypes;
    }
}

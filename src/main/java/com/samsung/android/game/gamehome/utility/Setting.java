/*
 * Classifies installed packages by their install flags and by comparing their signing certificate
 * with that of the platform package. A package counts as disableable when it carries the system
 * flag but is not signed with the same first certificate as the "android" package. A lookup that
 * cannot find a package yields false instead of throwing.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class Setting {

    /**
     * Reads the signing certificate of the platform package named "android", and returns null if
     * that lookup fails or the package has no signatures.
     */
    private static Signature getSystemSignature(final PackageManager pm) {
        Signature signature = null;
        try {
            final PackageInfo sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            signature = getFirstSignature(sys);
        } catch (final PackageManager.NameNotFoundException e) {

        }
        return signature;
    }

    /**
     * Only the first certificate is used, so packages with several signers are compared on that
     * one alone.
     */
    private static Signature getFirstSignature(final PackageInfo pkg) {
        if (pkg != null && pkg.signatures != null && pkg.signatures.length > 0) {
            return pkg.signatures[0];
        }
        return null;
    }

    public static boolean isDisableable(Context context, String pkg) {
        // For example, a preinstalled app signed with its own key is a system app but not
        // platform-signed, so this returns true; a platform-signed system component returns false.
        return !isSystemSignedPacakge(context, pkg) && isSystemApp(context, pkg);
    }

    public static boolean isSystemSignedPacakge(Context context, String pkg) {
        final PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info == null ? false : isSystemPackage(pm, info);
    }

    public static boolean isSystemPackage(final PackageManager pm, final PackageInfo pkg) {
        final Signature[] sSystemSignature = new Signature[1];
        sSystemSignature[0] = getSystemSignature(pm);
        // A null platform signature makes the result false before equals is reached.
        return sSystemSignature[0] != null && sSystemSignature[0].equals(getFirstSignature(pkg));
    }

    public static boolean isSystemApp(Context context, String pkg) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info == null ? false : isSystemApp(info);
    }

    private static boolean isSystemApp(final ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isUpdatedSystemApp(final ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }
}

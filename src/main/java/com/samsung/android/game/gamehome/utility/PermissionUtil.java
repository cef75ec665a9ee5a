/*
 * Static wrappers for runtime permission checks and requests, plus lookups of permission-group
 * labels and icons for display. Checks call checkSelfPermission. Requests go to
 * Activity.requestPermissions; the result arrives later in the activity's callback, where
 * permissionGranted can read it. The storage icon and label come from storagePermissionInfo, which
 * tries the STORAGE group first and then the WRITE_EXTERNAL_STORAGE permission's own info.
 */
package com.samsung.android.game.gamehome.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;

import java.util.ArrayList;

public class PermissionUtil {

    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String USAGE_STATS_PERMISSION = Manifest.permission.PACKAGE_USAGE_STATS;

    /**
     * True only for PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null activity counts as not granted; every result is logged.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        boolean has = (activity != null &&
                activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        GLog.d("hasPermission() " + permission + ": " + has);
        return has;
    }

    /**
     * Keeps the input order of the denied permissions; returns an empty array when all are
     * granted.
     */
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        ArrayList<String> deniedPermission = new ArrayList<>();
        for(String per : permissions) {
            if (activity.checkSelfPermission(per) == PackageManager.PERMISSION_DENIED) {
                deniedPermission.add(per);
                GLog.d("getDeniedPermissions() " + per);
            }
        }
        return deniedPermission.toArray(new String[0]);
    }

    /**
     * Wraps the single permission in a one-element array.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        requestPermission(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permission, int requestCode) {
        activity.requestPermissions(permission, requestCode);
    }

    /**
     * Forwards to the platform rationale check for this permission.
     */
    public static boolean shouldShowRational(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Only the first result counts, so with several permissions requested, the first one decides.
     * An empty array, as from a cancelled request, gives false.
     */
    public static boolean permissionGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /** The icon of the storage permission's group, as the system's permission screens show it. */
    public static Drawable getPermissionIcon(Context context) {
        PackageItemInfo info = storagePermissionInfo(context);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    /** The label of the storage permission's group; empty when the system has none. */
    public static CharSequence getPermissionText(Context context) {
        PackageItemInfo info = storagePermissionInfo(context);
        return info == null ? "" : info.loadLabel(context.getPackageManager());
    }

    /** The string id of the system's label of the storage permission group (the app's own label when the system has none). */
    public static int getStoragePermissionLabelRes(Context context) {
        return permissionGroupLabelRes(context, Manifest.permission_group.STORAGE, R.string.storage_permission);
    }

    /**
     * Camera group label, or the app's own string when the system has none.
     */
    public static int getCameraPermissionLabelRes(Context context) {
        return permissionGroupLabelRes(context, Manifest.permission_group.CAMERA, R.string.camera_permission);
    }

    public static int getContactsPermissionLabelRes(Context context) {
        return permissionGroupLabelRes(context, Manifest.permission_group.CONTACTS, R.string.contact_permission);
    }

    /** A framework string id, which resolves through any context's resources. */
    private static int permissionGroupLabelRes(Context context, String group, int fallbackRes) {
        // A labelRes of 0 means the group has no label, so the fallback is used; the fallback is
        // also used when the group is not found.
        try {
            int labelRes = context.getPackageManager().getPermissionGroupInfo(group, 0).labelRes;
            return labelRes != 0 ? labelRes : fallbackRes;
        } catch (PackageManager.NameNotFoundException e) {
            return fallbackRes;
        }
    }

    /**
     * Returns null only when neither the group nor the permission is found.
     */
    private static PackageItemInfo storagePermissionInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPermissionGroupInfo(Manifest.permission_group.STORAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return pm.getPermissionInfo(STORAGE_PERMISSION, 0);
            } catch (PackageManager.NameNotFoundException e2) {
                GLog.e("no storage permission info: " + e2.getMessage());
                return null;
            }
        }
    }

}

/*
 * Wraps Android runtime permission checks and requests for an Activity. Both requestPermission
 * overloads end in one ActivityCompat.requestPermissions call. On builds newer than TIRAMISU, that
 * call also gets a purpose entry for each permission, built by getPermissionPurpose.
 * getDeniedPermissions, hasPermission and shouldShowRational only read the current state and never
 * start a request.
 */
package com.samsung.android.game.common.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.game.common.R;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    public static void requestPermission(Activity activity, String permission,
            int requestCode) {
        // Wraps the single permission in a one-element array so both overloads share one request
        // path and the same requestCode in the result callback.
        requestPermission(activity, new String[] { permission }, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions,
            int requestCode) {

        // The test is strictly greater than TIRAMISU, so TIRAMISU itself takes the plain path.
        // Example: two permissions give a four-entry array, with the names at 0 and 1 and their
        // purposes at 2 and 3.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // Permissions followed by one purpose entry per permission
            String[] wrappedPermissions = new String[permissions.length * 2];
            System.arraycopy(permissions, 0, wrappedPermissions, 0, permissions.length);
            for (int i = 0; i < permissions.length; i++) {
                wrappedPermissions[permissions.length + i] = getPermissionPurpose(permissions[i]);
            }
            ActivityCompat.requestPermissions(activity, wrappedPermissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Returns the permissions still denied, in input order. An empty input gives an empty array,
     * and duplicates are kept.
     */
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        ArrayList<String> deniedPermission = new ArrayList<>();

        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermission.add(permission);
                LogUtil.d("getDeniedPermissions() " + permission);
            }
        }
        return deniedPermission.toArray(new String[0]);
    }

    /**
     * The purpose is the decimal text of a string resource id, not the resolved string.
     * POST_NOTIFICATIONS gets its own id, and every other permission shares the generic one.
     */
    private static String getPermissionPurpose(String permission) {
        String purpose;
        switch (permission) {
            case Manifest.permission.POST_NOTIFICATIONS:
                purpose = String.valueOf(R.string.required_permissions_post_notification);
                break;
            default:
                purpose = String.valueOf(R.string.required_permissions);
        }
        return purpose;
    }

    /**
     * A null activity gives false instead of throwing, and the outcome is logged either way.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        boolean result = activity != null &&
                (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        LogUtil.d("hasPermission() " + permission + ": " + result);
        return result;
    }

    /**
     * Unlike hasPermission, there is no null check here, so activity must be non-null.
     */
    public static boolean shouldShowRational(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(
                permission);
    }
}

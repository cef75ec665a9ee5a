/*
 * Wraps the AndroidX runtime-permission helpers to check one permission, request one, ask whether
 * a rationale should be shown, and filter a list down to the permissions still missing. All
 * methods are static and keep no state.
 */
package com.samsung.android.game.gamehome.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;

import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;

public class PermissionManager
{
    private static final String LOG_TAG = PermissionManager.class.getSimpleName();

    public static final String STORAGE_PERM = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code that requestPermission passes on, so the activity's permission-result callback
     * can tell the storage request apart from others.
     */
    public static final int STORAGE_REQUEST_CODE = 1;

    PermissionManager()
    {
    }

    public static boolean hasPermission(Context context, String permission)
    {
        // A null context short-circuits to false and never reaches the permission check.
        boolean ret = (context != null)
                        && (ActivityCompat.checkSelfPermission(context, permission)
                           == PackageManager.PERMISSION_GRANTED);
        SLog.d(LOG_TAG, "hasPermission " + permission + ": " + ret);
        return ret;
    }

    public static void requestPermission(Activity context, String permission, int request_code)
    {
        ActivityCompat.requestPermissions(context
                , new String[]{permission}
                , request_code);
    }

    public static boolean shouldShowRational(Activity context, String permission)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    /**
     * Keeps the input order and returns an empty array when every permission is granted. The
     * context must be non-null here.
     */
    public static String[] getDeniedPermissions(Context context, String[] needPermissions)
    {
        ArrayList<String> retList = new ArrayList<>();

        for (String permission : needPermissions)
        {
            if (ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                    )
            {
                retList.add(permission);
                SLog.d(LOG_TAG, "getDeniedPermissions Denied - " + permission);
            }
        }

        return retList.toArray(new String[0]);
    }

}

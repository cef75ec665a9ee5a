/*
 * Reads a policy content provider to decide whether the HUYA and DOUYU sources are enabled,
 * keeping the result in two static flags that other code reads through the getters. Both flags
 * start true and only change when checkSCPMValid finds a row for that source, or when a setter is
 * called. The query runs only if the permission check passes for the Activity found behind the
 * given context.
 */
package com.samsung.android.game.gamehome.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PermissionUtil;

public class LiveSCPMUtils {
    private static final String COMMON_POLICY_PERMISSION = "com.samsung.permission.READ_SEC_COMMON_POLICY";
    private static final String VALID_COLUMN = "category";
    private static final String THIRD_PARTY_COLUMN = "item";

    /**
     * Shared by every caller in the process; a failed or skipped check leaves the last values in
     * place.
     */
    private static boolean isHuyaValid = true;
    private static boolean isDouyuValid = true;

    public static void checkSCPMValid(Context context) {
        String policyName = LiveConstants.SCPM_POLICY_NAME;
        String authority = "com.samsung.android.sm.policy";
        String policyItemDirectory = "policy_item";
        Uri uri = Uri.withAppendedPath(Uri.
                withAppendedPath(Uri.parse("content://" + authority), policyItemDirectory),
                policyName);
        String[] projection = new String[]{THIRD_PARTY_COLUMN, VALID_COLUMN};

        // Without the permission the method returns before querying, so the flags keep their
        // current values.
        if (!PermissionUtil.hasPermission(findActivity(context), COMMON_POLICY_PERMISSION)) {
            LogUtil.i("checkSCPMValid PermissionUtil false");
            return;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    null, null, null);
            LogUtil.d("cursor = " + cursor);
            if (cursor != null && cursor.getCount() > 0) {
                // Each row is matched by its item column; rows with other names are ignored, and a
                // later row for the same source overrides an earlier one.
                while (cursor.moveToNext()) {
                    String thirdParty = cursor.getString(cursor.getColumnIndex(THIRD_PARTY_COLUMN));
                    String valid = cursor.getString(cursor.getColumnIndex(VALID_COLUMN));

                    if ("huya".equals(thirdParty)) {
                        // Only the exact value "1" enables the source; any other value, including
                        // null, disables it.
                        isHuyaValid = "1".equals(valid);
                    }
                    if ("douyu".equals(thirdParty)) {
                        isDouyuValid = "1".equals(valid);
                    }
                }
            }
            LogUtil.i("isHuyaValid = " + isHuyaValid + ",isDouyuValid = " + isDouyuValid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity is found; returns null when the chain
     * ends without one.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    public static boolean getHuyaValid() {
        return isHuyaValid;
    }

    public static void setHuyaValid(boolean isHuyaValid) {
        LiveSCPMUtils.isHuyaValid = isHuyaValid;
    }

    public static boolean getDouyuValid() {
        return isDouyuValid;
    }

    public static void setDouyuValid(boolean isDouyuValid) {
        LiveSCPMUtils.isDouyuValid = isDouyuValid;
    }
}

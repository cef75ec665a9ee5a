/*
 * Reads single string values from a content provider under one fixed authority, and pings that
 * provider with an empty update. Each value sits at its own path segment, and queryValueFromSps
 * reads it from the column of the same name. That helper turns any failure into a logged null, so
 * every getter can return null. getSpsPolicy parses the policy value as JSON. The two device-id
 * filter methods share one app filter key, and a successful write also records a flag through
 * PrefManager.
 */
package com.samsung.android.sdk.smp.spsclient;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpAppFilter;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpsUtil {

    private static final String TAG = "SpsUtil";
    /**
     * Both the query and the update URIs use this authority, so both helpers talk to the same
     * provider.
     */
    private static final String AUTHORITY_SPS_PROVIDER = "com.sec.spp.smpc.provider";
    private static final String PATH_DEVICE_ID = "deviceid";
    private static final String PATH_TEST_DEVICE = "testdevice";
    private static final String PATH_APP_CLIENT_INIT = "appclientinit";

    private static final String PATH_SPS_POLICY = "spspolicy";
    /**
     * The check and the setter both use this key, so isDeviceIdAppFilterIncluded sees what
     * setDeviceIdAppFilter wrote.
     */
    private static final String APP_FILTER_KEY_DEVICE_ID = "p_deviceId";

    // DO NOT CHANGE the name "deviceid" since SPS internally searches DB column with the key name
    public static String getSeedFromSps(Context context) {
        return queryValueFromSps(context, PATH_DEVICE_ID);
    }

    public static JSONObject getSpsPolicy(Context context) {
        String policyString = queryValueFromSps(context, PATH_SPS_POLICY);
        // Covers both a null from a failed query and an empty string, so only non-empty text
        // reaches the JSON parser.
        if (TextUtils.isEmpty(policyString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(policyString);
            SmpLog.i(TAG, "getSpsPolicy success. policy : " + policyString);
            return json;
        } catch (JSONException e) {
            SmpLog.e(TAG, "getSpsPolicy error. " + e.toString());
            return null;
        }
    }

    public static String getTestDeviceName(Context context) {
        return queryValueFromSps(context, PATH_TEST_DEVICE);
    }

    // The value is read from the column named like the path segment
    private static String queryValueFromSps(final Context context, final String pathSegment) {

        // The URI is the fixed authority followed by the segment; getSeedFromSps, for example,
        // passes "deviceid".
        Uri uri = Uri.parse("content://" + AUTHORITY_SPS_PROVIDER + "/" + pathSegment);
        Cursor cursor = null;

        try {
            // A null projection asks for every column, and the null selection leaves the choice of
            // rows to the provider.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. If the provider has no column named like the
                // segment, getColumnIndex returns -1; any exception thrown from this line is
                // caught below and yields null.
                return cursor.getString(cursor.getColumnIndex(pathSegment));
            }
            // Reached when the provider returns no cursor or an empty one; the method then falls
            // through to return null.
            SmpLog.e(TAG, "queryValueFromSps error. query fail");

        } catch (Exception e) {
            SmpLog.e(TAG, "queryValueFromSps error. " + e.toString());

        } finally {
            // Runs on every path, including the return from inside try, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isDeviceIdAppFilterIncluded(Map<String, String> appFilterMap) {
        // The map itself must not be null; an absent key and an empty value both give false.
        return !TextUtils.isEmpty(appFilterMap.get(APP_FILTER_KEY_DEVICE_ID));
    }

    public static boolean setDeviceIdAppFilter(Context context, String value) {
        SmpLog.i(TAG, "setDeviceIdAppFilter. deviceId:" + value);
        try {
            // If this throws, the method returns false before the preference flag below is
            // touched.
            SmpAppFilter.set(context, APP_FILTER_KEY_DEVICE_ID, value);
        } catch (Exception e) {
            SmpLog.e(TAG, "setDeviceIdAppFilter error. " + e.toString());
            return false;
        }
        // Reached only after the filter write succeeded, so the flag is raised only for a
        // successful write.
        PrefManager.getInstance(context).setRandomSmpIdGenerated(true);
        return true;
    }


    public static int notifyAppClientInit(Context context) {
        return updateToSps(context, PATH_APP_CLIENT_INIT);
    }

    private static int updateToSps(final Context context, final String pathSegment) {
        Uri uri = Uri.parse("content://" + AUTHORITY_SPS_PROVIDER + "/" + pathSegment);

        try {
            // Null ContentValues and a null selection send an empty update. The result is the row
            // count the provider reports; any exception is logged and reported as 0, which looks
            // the same as a zero count.
            return context.getContentResolver().update(uri, null, null, null);
        } catch (Exception e) {
            SmpLog.e(TAG, "updateToSps error. " + e.toString());
            return 0;
        }
    }
}

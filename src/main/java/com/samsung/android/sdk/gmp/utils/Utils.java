/*
 * Helpers for JSON Web Tokens. jwtDecoded splits a token on dots and returns the segments still
 * encoded. isValidJWT decodes the payload segment with URL-safe Base64, reads its exp claim and
 * treats the token as valid only while exp lies in the future. The last exp it read, in
 * milliseconds, is kept in sExpTime.
 */
package com.samsung.android.sdk.gmp.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.Smax;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Written by isValidJWT whenever it reaches the expiry check. It stays 0 if exp could not be
     * read, and it is not touched by the early returns.
     */
    public static long sExpTime = 0L;

    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);

        return new String(decodedBytes, "UTF-8");
    }

    public static boolean isValidJWT(String jwtToken, int serverPolicy) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(jwtToken))
                return result;

            String[] jwtInfo = Utils.jwtDecoded(jwtToken, serverPolicy);
            // A token with no '.' gives a one-element array. Reading index 1 then throws, the
            // outer catch handles it, and the method returns false.
            if (jwtInfo == null || jwtInfo[1] == null)
                return result;

            long currentTime = System.currentTimeMillis();
            long exp = 0L;
            try {
                JSONObject body = new JSONObject(getJson(jwtInfo[1]));
                // exp is in seconds and is converted to milliseconds to compare with
                // currentTimeMillis, so exp 1000 becomes 1000000. If the claim is missing, exp
                // stays 0 and the token counts as expired.
                exp = body.getLong("exp") * 1000;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (exp > currentTime) {
                result = true;
            }

            sExpTime = exp;
        } catch (Exception e) {
            Log.e(TAG, "isValidJWT exception = " + e.toString());
        }

        return result;
    }

    /**
     * The segments are returned still Base64-encoded, and they are decoded only for debug logging.
     * Only an UnsupportedEncodingException is caught here, so a missing body segment in debug mode
     * propagates to the caller.
     */
    public static String[] jwtDecoded(String jwt, int serverPolicy) {
        String[] split = null;
        try {
            split = jwt.split("\\.");

            if (serverPolicy == 1 && Gmp.DEBUG) {
                Log.d(TAG, "Gmp jwtDecoded Header: " + getJson(split[0]));
                Log.d(TAG, "Gmp jwtDecoded Body: " + getJson(split[1]));
            } else if (serverPolicy == 2 && Smax.DEBUG) {
                Log.d(TAG, "Smax jwtDecoded Header: " + getJson(split[0]));
                Log.d(TAG, "Smax jwtDecoded Body: " + getJson(split[1]));
            }

            return split;
        } catch (UnsupportedEncodingException e) {
            return split;
        }
    }
}

/*
 * Derives a device identifier from the IMEI and serial number held in GmpData when serverPolicy is
 * 1, and in SmaxData for any other value. The id is a SHA-256 hash of the uppercased
 * concatenation, Base64-encoded and prefixed with "AH". It is "" when either input is empty or an
 * error occurs.
 */
package com.samsung.android.sdk.gmp.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.data.GmpData;
import com.samsung.android.sdk.gmp.smaxdata.SmaxData;

import java.security.MessageDigest;

public class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();
    private static final String PREFIX = "AH";

    public static String getDeviceId(int serverPolicy) {
        String deviceId = "";

        try {
            String imei = "";
            String serialNumber = "";
            if (serverPolicy == 1) {
                imei = GmpData.initData.imei;
                serialNumber = GmpData.initData.serialNumber;
            } else {
                imei = SmaxData.initData.imei;
                serialNumber = SmaxData.initData.serialNumber;
            }
            if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(serialNumber)) {
                return "";
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            // Uppercasing makes case irrelevant, so "abc" with "x1" hashes "ABCX1". The 32-byte
            // digest becomes 44 Base64 characters, which gives a 46-character id.
            byte[] hash = digest.digest((imei + serialNumber).toUpperCase().getBytes("UTF-8"));
            deviceId = PREFIX + Base64.encodeToString(hash, Base64.NO_WRAP);
            // Replacing '+' and '/' with '-' and '_' gives URL-safe characters. The trailing '='
            // that a 32-byte digest always produces is kept.
            deviceId = deviceId.replace("+", "-").replace("/", "_");
        } catch (Exception e) {
            if (serverPolicy == 1) {
                Log.e(TAG, "GMP");
            } else {
                Log.e(TAG, "SMAX getDeviceId " + e.toString() + "\n" + e.getStackTrace()[1]);
            }
            return "";
        }

        // Both policies log only when Gmp.DEBUG is on.
        if (Gmp.DEBUG) {
            if (serverPolicy == 1) {
                Log.d(TAG, "GMP");
            } else {
                Log.d(TAG, "SMAX Encoded Device ID : " + deviceId);
            }
        }

        return deviceId;
    }
}

package com.samsung.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's unique id for the payment SDK: the Android id, or, where the platform gives none, a
 * random id made once and kept in the SDK's preferences.
 */
public final class DeviceIds {

    private static final String PREFS = "samsung_sdk_device";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceIds() {
    }

    public static String getDeviceId(Context context) {
        String androidId = DeviceUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}

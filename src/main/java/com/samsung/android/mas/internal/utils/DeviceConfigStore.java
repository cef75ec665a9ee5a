/*
 * Keeps a user-agent configuration in a static field for process-wide reads, and persists a device
 * configuration string in private SharedPreferences. The two are independent: saving or loading
 * the string does not touch the in-memory config.
 */
package com.samsung.android.mas.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.configuration.model.UserAgentConfig;

public class DeviceConfigStore {

    private static final String PREFS_NAME = "adDeviceConfig";
    private static final String KEY_DEVICE_CONFIG_INFO = "adDeviceConfigInfo";

    /**
     * volatile lets getConfig read without locking and still see the latest setConfig.
     */
    private static volatile UserAgentConfig config;

    public static synchronized void setConfig(UserAgentConfig config) {
        DeviceConfigStore.config = config;
    }

    public static void saveDeviceConfigInfo(Context context, String deviceConfigInfo) {
        // A null value is ignored, so a stored string cannot be cleared through this method.
        if (deviceConfigInfo == null) return;
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString(KEY_DEVICE_CONFIG_INFO, deviceConfigInfo);
        // apply writes to disk asynchronously, but a load straight afterwards already sees the new
        // value from the in-memory preferences.
        editor.apply();
    }

    public static String loadDeviceConfigInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // Returns null until a value has been saved.
        return prefs.getString(KEY_DEVICE_CONFIG_INFO, null);
    }

    public static UserAgentConfig getConfig() {
        return config;
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).edit();
    }

    public static boolean isUaConfigSkipped(Context context) {
        // The value comes from a boolean resource, so it is fixed by the app's resources rather
        // than set at runtime.
        return context.getResources().getBoolean(R.bool.mas_skipUaConfig);
    }
}

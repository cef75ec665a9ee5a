/*
 * Reads two device facts on demand through the held context and caches nothing, so each call
 * reflects the current state.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * The device's rotation setting and current orientation.
 */
public class DeviceState {
    private final Context context;

    public DeviceState(Context context) {
        this.context = context;
    }

    public boolean isAutoRotationEnabled() {
        // A missing setting reads as 0, which counts as auto-rotation off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

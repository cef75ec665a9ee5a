/*
 * Supplies the current wall-clock time. It uses System.currentTimeMillis when automatic time is
 * on, and otherwise derives the time from the network time properties. It also reports the default
 * time zone's current UTC offset in minutes.
 */
package com.samsung.android.mas.internal.utils;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import android.os.SystemProperties;

import java.util.TimeZone;

public class NetworkTimeClock {

    private static long mTimeMillis = 0L;
    private static long mElapsedMillis = 0L;

    public static int getTimezoneOffsetMinutes() {
        // The offset includes daylight saving at this instant; for example, UTC+5:30 gives 330.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static synchronized long getNetworkTime(Context context) {
        long autoTime = getAutoTimeMillis(context);
        // When automatic time is enabled, or the setting is missing, the system clock is used
        // directly.
        if (autoTime != -1) return autoTime;

        // Once a network time pair has been cached, later calls extrapolate from it with the
        // monotonic elapsed clock instead of reading the properties again.
        if (mTimeMillis != 0 && mElapsedMillis != 0) {
            return mTimeMillis + (SystemClock.elapsedRealtime() - mElapsedMillis);
        }
        String timeStr = SystemProperties.get("gsm.nitz.time");
        String elapsedStr = SystemProperties.get("gsm.nitz.time-elapsedtime");
        if (timeStr == null || timeStr.isEmpty() || elapsedStr == null || elapsedStr.isEmpty()) {
            // Missing or zero properties fall back to the device clock and leave nothing cached,
            // so the properties are read again on the next call.
            return System.currentTimeMillis();
        }
        long timeMillis = Long.parseLong(timeStr);
        long elapsedMillis = Long.parseLong(elapsedStr);
        if (timeMillis == 0 || elapsedMillis == 0) {
            return System.currentTimeMillis();
        }
        mTimeMillis = timeMillis;
        mElapsedMillis = elapsedMillis;
        // Adds the elapsed realtime since the network time was recorded, so a value recorded 60000
        // ms ago gains 60000.
        return timeMillis + (SystemClock.elapsedRealtime() - elapsedMillis);
    }

    private static long getAutoTimeMillis(Context context) {
        String value = Settings.System.getString(context.getContentResolver(), "auto_time");
        return (value == null || value.contentEquals("1")) ? System.currentTimeMillis() : -1L;
    }

}

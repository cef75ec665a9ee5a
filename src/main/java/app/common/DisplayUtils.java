/*
 * Reports true only when the configuration's display device type reads 5, with a fallback of 0.
 */
package app.common;

import android.content.res.Configuration;

import app.util8.DeviceFeatures;

public abstract class DisplayUtils {

    public static final boolean isTabletDisplay(Configuration configuration)
    {
        return (DeviceFeatures.semInt(configuration, "semDisplayDeviceType", 0) == 5);
    }
}

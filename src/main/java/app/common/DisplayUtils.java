package app.common;

import android.content.res.Configuration;

public abstract class DisplayUtils {

    /**
     * True only when the configuration's display device type is 5.
     */
    public static final boolean isTabletDisplay(Configuration configuration)
    {
        return (configuration.semDisplayDeviceType == 5);
    }
}

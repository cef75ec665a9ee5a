package app.library.addapps;

import android.os.Build;

import app.util8.DeviceUtils2;

public abstract class WindowGridUtil {
    // 48 on API 36+ when the SEM platform version is below 80500 (or unavailable), else 16
    public static int getTileSpan() {
        if (Build.VERSION.SDK_INT >= 36
                && DeviceUtils2.getPlatformSdkOffset() < 80500) {
            return 48;
        }
        return 16;
    }
}

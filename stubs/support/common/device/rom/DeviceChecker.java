/*
 * Stand-in for the gamepad SDK's ROM helper (shrunk name support.common.device.rom.DeviceChecker); the
 * SDK's core is not in the tree.
 */
package support.common.device.rom;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public final class DeviceChecker {
    private DeviceChecker() {
    }

    /** The ROM's build display name. */
    public static String getUiVersion() {
        return Build.DISPLAY;
    }

    /** Whether the platform has the Bluetooth LE GATT API (Android 4.3 and later). */
    public static boolean isGattSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The app-ops mode of drawing over other apps for this app (0, MODE_ALLOWED, means allowed). */
    public static int getOverlayMode(Context context) {
        AppOpsManager ops = context.getSystemService(AppOpsManager.class);
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens a ROM's own overlay settings screen; none is known here, so the caller opens the system one. */
    public static boolean openOverlaySettings(Activity activity) {
        return false;
    }
}

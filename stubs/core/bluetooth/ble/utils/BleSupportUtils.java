/*
 * Stand-in for the gamepad SDK's BLE check under its shrunk name (core.bluetooth.ble.utils
 * .BleSupportUtils); not in the tree. Whether the device has Bluetooth LE.
 */
package core.bluetooth.ble.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BleSupportUtils {
    private BleSupportUtils() {
    }

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}

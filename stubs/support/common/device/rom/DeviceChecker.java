/*
 * Stand-in for the gamepad SDK's ROM helper (shrunk name support.common.device.rom.DeviceChecker); the
 * SDK's core is not in the tree.
 */
package support.common.device.rom;

import android.os.Build;

public final class DeviceChecker {
    private DeviceChecker() {
    }

    /** The ROM's build display name. */
    public static String getUiVersion() {
        return Build.DISPLAY;
    }
}

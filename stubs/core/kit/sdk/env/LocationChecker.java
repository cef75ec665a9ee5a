/*
 * Stand-in for the gamepad SDK's location check under its shrunk name (core.kit.sdk.env.LocationChecker);
 * not in the tree. BLE scans need location switched on.
 */
package core.kit.sdk.env;

import android.content.Context;
import android.location.LocationManager;

public final class LocationChecker {
    private LocationChecker() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return manager != null && manager.isLocationEnabled();
    }
}

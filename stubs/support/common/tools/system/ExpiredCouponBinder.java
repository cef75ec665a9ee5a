/*
 * Stand-in for the gamepad SDK's system-info helper (shrunk name
 * support.common.tools.system.ExpiredCouponBinder); the SDK's core is not in the tree.
 */
package support.common.tools.system;

import android.os.Build;

public final class ExpiredCouponBinder {
    private ExpiredCouponBinder() {
    }

    /** The Android release, e.g. "15". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}

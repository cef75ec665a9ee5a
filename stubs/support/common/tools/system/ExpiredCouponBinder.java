/*
 * Stand-in for the gamepad SDK's system-info helper (shrunk name
 * support.common.tools.system.ExpiredCouponBinder); the SDK's core is not in the tree.
 */
package support.common.tools.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ExpiredCouponBinder {
    private ExpiredCouponBinder() {
    }

    /** The Android release, e.g. "15". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The host app's version name, or "" when it cannot be read. */
    public static String getValue(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Stand-in for the gamepad SDK's package launcher under its shrunk name
 * (core.lib.common.util.PackageInfoHelper); not in the tree. Starts a game by its launcher intent, as
 * the current user (the uid is not used: starting as another user needs the platform's permission).
 */
package core.lib.common.util;

import android.app.Activity;
import android.content.Intent;

public final class PackageInfoHelper {
    private PackageInfoHelper() {
    }

    public static void launchPackage(Activity activity, String packageName, int uid) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}

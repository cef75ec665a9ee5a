/*
 * Decides whether the consent management flow applies: a static flag gated by service id, plus
 * device checks on platform version, first API level and an installed package. isCmpSupported
 * passes when either the OneUI path or the DBSC path passes, and both paths need the first API
 * level check. VersionChecker separately validates the major numbers of version strings by design
 * code.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.utils.PackageUtils;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.SystemUtils;

public class CmpSupport {
    private static boolean enabled = false;
    private static String auCode = "au";
    private static String caCode = "ca";

    /**
     * Returns whether CMP is enabled for the given service id
     */
    public static boolean isEnabledFor(Context context, String cSvcId) {

        // Only the two listed codes opt out: "au" or "ca" give false even when enabled is true,
        // while any other id, null included, returns the static flag.
        boolean isCompulsoryRegion = isOtherCountry(cSvcId);
        if (isCompulsoryRegion) {
            return enabled;
        }

        return false;
    }

    private static boolean isOtherCountry(String cSvcId) {
        return !auCode.equals(cSvcId) && !caCode.equals(cSvcId);
    }

    public static void setEnabled(boolean enabled) {
        CmpSupport.enabled = enabled;
    }

    private static int getFirstApiLevel(Context context) {
        // 34 is passed as the third argument, the same value isFirstApiLevelSupported compares
        // against.
        return SystemUtils.getSystemPropertyInt("ro.product.first_api_level", context, 34);
    }

    public static boolean isCmpSupported(Context context) {
        // The two paths are alternatives: a device on the OneUI path passes even without the DBSC
        // package.
        return isOneUiSupported(context) || isDbscSupported(context);
    }

    public static boolean isDbscSupported(Context context) {
        return isVersionSupported(context) && isFirstApiLevelSupported(context) && hasDbscPackage(context);
    }

    public static boolean isOneUiSupported(Context context) {
        return SystemUtils.isOneUi95OrLater(context) && isFirstApiLevelSupported(context);
    }

    public static boolean hasDbscPackage(Context context) {
        // The package counts as present when a version name is found for it.
        return PackageUtils.getVersionName(context, "com.samsung.android.dbsc") != null;
    }

    public static boolean isVersionSupported(Context context) {
        return SystemUtils.getOneUiVersion(context) >= 60100;
    }

    public static boolean isFirstApiLevelSupported(Context context) {
        return getFirstApiLevel(context) >= 34;
    }

    public static class VersionChecker {
        public static boolean isVersionValid(String design, String js, String css) {

            // For "KOR" both js and css need a major of at least 2; other design codes check js
            // only, so css may then be null or empty.
            if ("KOR".equals(design)) {
                // check if any of the version is less than 2
                // i.e. if any of the version is 1 or 0, return false
                return isMajorAtLeastTwo(js) && isMajorAtLeastTwo(css);
            } else {
                // for other countries, check only JS version
                return isMajorAtLeastTwo(js);
            }
        }

        private static String majorVersion(String version) {
            // Takes the text before the first dot: "2.10.3" gives "2", and "3" with no dot gives
            // "3".
            return version.split("\\.", -1)[0];
        }


        private static boolean isMajorAtLeastTwo(String version) {
            if (version == null || version.isEmpty()) {
                return false;
            }

            String major = majorVersion(version);
            int majorInt = 0;
            // A major that is not an integer, such as "v2" from "v2.1", is logged and left at 0,
            // so the version fails the check.
            try {
                majorInt = Integer.parseInt(major);
            } catch (Exception e) {
                MasLogger.logError("GcfV4CheckHelper", "Version is wrong : " + version);
            }

            return majorInt >= 2;
        }
    }
}

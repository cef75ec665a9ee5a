/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.common.util;

import android.content.Context;

public final class DeviceInfoUtil {
    /** The version of this stand-in, reported where the SDK reports its own. */
    public static final String SDK_VERSION = "stand-in";

    private DeviceInfoUtil() {
    }

    public static String getSmpSdkVersion(Context context) {
        return SDK_VERSION;
    }

    /** The stand-in serves every country. */
    public static boolean isSupportCountryCode() {
        return true;
    }

    /** The key (0 to 99) that tells this app's scheduled SMP job ids apart from another app's. */
    public static int getJobIdSelectionKey(Context context, String packageName) {
        return Math.floorMod(packageName.hashCode(), 100);
    }
}

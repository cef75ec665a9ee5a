/*
 * Exposes the ad label string resource id to callers outside the package.
 */
package com.samsung.android.mas.ads.utils;

import com.samsung.android.mas.R;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getStringAdId() {
        return R.string.text_ad;
    }
}

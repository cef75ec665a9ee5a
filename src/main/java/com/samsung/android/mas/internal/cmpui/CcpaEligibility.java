/*
 * Decides whether the CCPA flow applies. The device must pass isOneUi95OrLater, the config version
 * must equal "us", and the consent store for that value must report a consent time of -1.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.DelegatingConsentStore;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.utils.SystemUtils;

final class CcpaEligibility {
    public static boolean isEligibleForCcpa(Context context) {
        if (!SystemUtils.isOneUi95OrLater(context)) {
            return false;
        }
        String country = AdConfigLoader.getInstance().getConfigVersion();
        if (!isUsRegion(country)) {
            return false;
        }
        return hasNoStoredConsent(context, country);
    }

    private static boolean isUsRegion(String country) {
        return "us".equals(country);
    }

    private static boolean hasNoStoredConsent(Context context, String country) {
        // Only -1 passes; any other value, including 0, makes the check return false.
        return new DelegatingConsentStore(context, country).getConsentTime() == -1;
    }
}

/*
 * Decides whether the consent UI may be shown: TCF support in the ad configuration and CMP support
 * for the context must both hold before the CMP-ad flag is returned.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;

final class CmpUiGate {

    /** true if Consent SDK is usable */
    public static boolean canShow(Context context) {
        AdConfigLoader config = AdConfigLoader.getInstance();
        if (!config.isTcfSupported()) {
            return false;
        }
        if (!CmpSupport.isCmpSupported(context)) {
            return false;
        }
        return config.isCmpAdAllowed();
    }
}

/*
 * Static helpers that read device and app values from a Context: the Android ID from secure
 * settings, the app's package name, two boolean flags from app resources, and a one-letter form of
 * a consent flag.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.mas.R;

public class DeviceInfo2 {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Maps true to "Y" and false to "N", the form LegalRightsPayload sends for agreement.
     */
    public static String toYesNo(boolean consentAgreed) {
        return consentAgreed ? YES : NO;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isSeslUsingApp(Context context) {
        return context.getResources().getBoolean(R.bool.mas_isSeslUsingApp);
    }

    public static boolean isUniversalDnsFeatureEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.mas_isUniversalDnsFeatureEnabled);
    }


    private static final String YES = "Y";
    private static final String NO = "N";
}

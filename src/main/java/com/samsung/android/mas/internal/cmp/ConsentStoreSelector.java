/*
 * Checks run in priority order: a country enabled by CmpSupport.isEnabledFor gets RegionConfig
 * flags, otherwise a CMP-supporting device uses the consent provider, otherwise per-country
 * preferences.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

/**
 * Picks a {@link ConsentStore} backend for the given country.
 */
public final class ConsentStoreSelector {

    public static ConsentStore createConsentStore(Context context,
                                                  String countryCode) {
        if (CmpSupport.isEnabledFor(context, countryCode)) {
            return new SdkConsentStore();
        }
        if (CmpSupport.isCmpSupported(context)) {
            return new ProviderConsentStore(context, countryCode);
        }
        return new PreferencesConsentStore(context, countryCode);
    }
}

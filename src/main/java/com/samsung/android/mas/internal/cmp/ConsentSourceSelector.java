/*
 * Chooses the consent backend in priority order: a fixed RegionState source when CmpSupport
 * enables the key, a provider-backed source when CMP is supported, and local preferences
 * otherwise.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public final class ConsentSourceSelector {
    public static ConsentSource select(Context context, String consentKey) {
        if (CmpSupport.isEnabledFor(context, consentKey)) {
            return new FixedConsentSource();
        }

        if (CmpSupport.isCmpSupported(context)) {
            return new ProviderConsentSource(context, consentKey);
        }

        return new LocalConsentSource(context, consentKey);
    }
}

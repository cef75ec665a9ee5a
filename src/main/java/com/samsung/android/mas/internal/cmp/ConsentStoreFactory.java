/*
 * Returns the local store when forceSdkFlags is set, and otherwise a DelegatingConsentStore, which
 * picks a country-specific backend through ConsentStoreSelector.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

/** Creates the appropriate ConsentStore implementation. */
public final class ConsentStoreFactory {

    public static ConsentStore createConsentStore(Context context, String country,
                                                  boolean forceSdkFlags) {
        if (forceSdkFlags) {
            return new LocalConsentStore(context);
        }
        return new DelegatingConsentStore(context, country);
    }
}

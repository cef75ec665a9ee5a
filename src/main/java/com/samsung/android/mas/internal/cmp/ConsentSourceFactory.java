/*
 * Picks the EU source when the otConsentFound flag is set, and otherwise a delegating source that
 * chooses its own backend.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public final class ConsentSourceFactory {
    public static ConsentSource create(Context context, String consentKey, boolean otConsentFound) {
        return (otConsentFound) ?
                new EuConsentSource(context) :
                new DelegatingConsentSource(context, consentKey);
    }
}

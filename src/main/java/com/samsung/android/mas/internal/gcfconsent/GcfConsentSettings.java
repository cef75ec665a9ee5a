/*
 * Captures two consent answers from a consent source chosen by a rule string.
 * GcfConsentSettingsBuilder.build wraps the context and rule in a DelegatingConsentSource and
 * stores its two answers in the builder. It then passes the builder to the private constructor,
 * which copies the answers into final fields through static getters.
 */
package com.samsung.android.mas.internal.gcfconsent;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.DelegatingConsentSource;

public class GcfConsentSettings {
    public final boolean consentGranted;
    public final boolean consentRequired;

    private GcfConsentSettings(GcfConsentSettingsBuilder builder) {
        this.consentGranted = GcfConsentSettingsBuilder.getConsentGranted(builder);
        this.consentRequired = GcfConsentSettingsBuilder.getConsentRequired(builder);
    }

    public static class GcfConsentSettingsBuilder {
        private boolean consentGranted;
        private boolean consentRequired;

        public GcfConsentSettings build(Context context, String consentRule) {
            ConsentSource cmpClient = new DelegatingConsentSource(context, consentRule);
            this.consentGranted = cmpClient.isPersonalizedAllowed();
            // consentRequired holds the answer of isThirdPartyAllowed on the same source.
            this.consentRequired = cmpClient.isThirdPartyAllowed();
            return new GcfConsentSettings(this);
        }

        public static boolean getConsentGranted(GcfConsentSettingsBuilder builder) {
            return builder.consentGranted;
        }

        public static boolean getConsentRequired(GcfConsentSettingsBuilder builder) {
            return builder.consentRequired;
        }
    }

    /**
     * The marker argument is never read; this only delegates to the private constructor.
     */
    public GcfConsentSettings(GcfConsentSettingsBuilder builder, GcfConsentBase marker) {
        this(builder);
    }
}

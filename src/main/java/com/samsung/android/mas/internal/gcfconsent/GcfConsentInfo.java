/*
 * Builds an immutable pair of consent flags for one package by querying a DelegatingConsentStore
 * created in build from the given context and package name. consentGranted takes
 * isPersonalizedConsented and personalizedAds takes isThirdPartyConsented. The private constructor
 * copies both through static getters, so build is the only way to get an instance.
 */
package com.samsung.android.mas.internal.gcfconsent;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.ConsentStore;
import com.samsung.android.mas.internal.cmp.DelegatingConsentStore;

public class GcfConsentInfo {
    public final boolean consentGranted;
    public final boolean personalizedAds;

    private GcfConsentInfo(final GcfConsentBuilder gcfConsentBuilder) {
        this.consentGranted = getConsentGranted(gcfConsentBuilder);
        this.personalizedAds = getPersonalizedAds(gcfConsentBuilder);
    }

    public static class GcfConsentBuilder {
        private boolean consentGranted;
        private boolean personalizedAds;

        public GcfConsentInfo build(Context context, String packageName) {
            // A fresh store object is made on every build call and is not kept afterwards.
            ConsentStore consentState = new DelegatingConsentStore(context, packageName);
            consentGranted = consentState.isPersonalizedConsented();
            personalizedAds = consentState.isThirdPartyConsented();
            return new GcfConsentInfo(this);
        }
    }

    private static boolean getConsentGranted(GcfConsentBuilder gcfConsentBuilder) {
        return gcfConsentBuilder.consentGranted;
    }

    private static boolean getPersonalizedAds(GcfConsentBuilder gcfConsentBuilder) {
        return gcfConsentBuilder.personalizedAds;
    }
}

/*
 * Each call builds the consent store afresh from the country config's language code. It then
 * either reads one consent flag or rewrites both flags together with the stored version.
 */
package com.samsung.android.mas.utils;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.ConsentStore;
import com.samsung.android.mas.internal.cmp.ConsentStoreSelector;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;

/**
 * The Korean consent's two items in the ad SDK's consent store for the device's consent country:
 * primary is the personalized-ads consent, secondary the third-party consent.
 */
public final class ConsentPrefsUtils {

    private static ConsentStore getStore(Context context) {
        return ConsentStoreSelector.createConsentStore(context, CmpConfigFactory.create(context).languageCode);
    }

    public static boolean isPrimaryConsentEnabled(Context context) {
        return getStore(context).isPersonalizedConsented();
    }

    public static boolean isSecondaryConsentEnabled(Context context) {
        return getStore(context).isThirdPartyConsented();
    }

    public static void savePrimaryConsent(Context context, int consent) {
        ConsentStore store = getStore(context);
        // saveConsent writes both flags and the version at once, so the other flag and the version
        // are read back first to keep them unchanged. Any value other than 1 counts as refused.
        store.saveConsent(consent == 1, store.isThirdPartyConsented(), store.getConsentVersion());
    }

    public static void saveSecondaryConsent(Context context, int consent) {
        ConsentStore store = getStore(context);
        store.saveConsent(store.isPersonalizedConsented(), consent == 1, store.getConsentVersion());
    }
}

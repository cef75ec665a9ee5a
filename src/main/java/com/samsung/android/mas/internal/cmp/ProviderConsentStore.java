/*
 * Reads and writes consent flags, time and version through the process-wide ConsentProviderManager
 * for this country. The pending update body stays in CmpPreferences, as in
 * PreferencesConsentStore. Each call fetches the manager again, so if another country was used in
 * between, the manager is rebuilt and reloads from storage.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

class ProviderConsentStore implements ConsentStore {

    private final Context context;

    private final String storageKey;

    public ProviderConsentStore(Context context, String country) {
        this.context = context;
        this.storageKey = country;
    }

    @Override
    public String getConsentVersion() {
        return ConsentProviderManager.getInstance(context, storageKey)
                .getConsentVersion(context);
    }

    @Override
    public void saveConsent(boolean personalized, boolean thirdParty, String pnVersion) {
        long now = System.currentTimeMillis();
        saveConsentToProvider(context, storageKey, personalized,
                thirdParty, pnVersion, now);
    }

    @Override
    public String getConsentString() {
        // Not held by the provider; the payload lives in per-country preferences.
        return CmpPreferences.getConsentUpdateBody(context, storageKey);
    }

    @Override
    public boolean isThirdPartyConsented() {
        return ConsentProviderManager.getInstance(context, storageKey)
                .isThirdPartyConsented(context);
    }

    @Override
    public long getConsentTime() {
        return ConsentProviderManager.getInstance(context, storageKey)
                .getConsentTime(context);
    }

    @Override
    public boolean isPersonalizedConsented() {
        return ConsentProviderManager.getInstance(context, storageKey)
                .isPersonalizedConsented(context);
    }

    @Override
    public void saveConsentPayload(String data) {
        CmpPreferences.setConsentUpdateBody(context, data, storageKey);
    }

    @Override
    public void reset() {
        // Writes neutral values, with consent time 0, into the provider; the manager then marks
        // itself dirty, so later reads reload them.
        saveConsentToProvider(context, storageKey, false, false, "1.0", 0L);
    }

    private void saveConsentToProvider(Context context, String country, boolean personalized,
                                       boolean thirdParty, String pnVersion,
                                       Long now) {
        // storageKey selects the manager while country names the stored entry; both are the same
        // value when called from this class.
        ConsentProviderManager manager =
                ConsentProviderManager.getInstance(context, storageKey);
        manager.saveConsentValues(context, country, personalized, thirdParty,
                pnVersion, now);
    }
}

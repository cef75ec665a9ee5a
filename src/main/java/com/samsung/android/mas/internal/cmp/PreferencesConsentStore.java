/*
 * Keeps consent flags, time, version and the pending update body in CmpPreferences, each keyed by
 * the country passed in. Used when neither RegionConfig flags nor the consent provider apply.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

class PreferencesConsentStore implements ConsentStore {

    private final Context context;
    private final String storageKey;

    public PreferencesConsentStore(Context context, String country) {
        this.context = context;
        this.storageKey = country;
    }

    @Override
    public String getConsentVersion() {
        return CmpPreferences.getConsentPnVersion(context, storageKey);
    }

    @Override
    public void saveConsent(boolean personalized, boolean thirdParty, String pnVersion) {
        // The consent time is taken here, at save, in epoch milliseconds.
        long now = System.currentTimeMillis();
        CmpPreferences.setConsentTime(context, now, storageKey);
        CmpPreferences.setConsentPnVersion(context, pnVersion, storageKey);
        CmpPreferences.setPaFlag(context, personalized, storageKey);
        CmpPreferences.setTpFlag(context, thirdParty, storageKey);
    }

    @Override
    public String getConsentString() {
        // Returns the body that CreateConsentUpdatePayloadJob stored through saveConsentPayload
        // under the same country key.
        return CmpPreferences.getConsentUpdateBody(context, storageKey);
    }

    @Override
    public boolean isThirdPartyConsented() {
        return CmpPreferences.getTpFlag(context, storageKey);
    }

    @Override
    public long getConsentTime() {
        return CmpPreferences.getConsentTime(context, storageKey);
    }

    @Override
    public boolean isPersonalizedConsented() {
        return CmpPreferences.getPaFlag(context, storageKey);
    }

    @Override
    public void saveConsentPayload(String data) {
        CmpPreferences.setConsentUpdateBody(context, data, storageKey);
    }

    @Override
    public void reset() {
        // Only the two flags are cleared; consent time, version and any pending update body stay
        // as saved.
        CmpPreferences.setPaFlag(context, false, storageKey);
        CmpPreferences.setTpFlag(context, false, storageKey);
    }

}

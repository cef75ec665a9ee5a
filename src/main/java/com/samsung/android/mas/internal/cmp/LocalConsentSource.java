/*
 * Keeps consent state in CmpConsentPrefs under the key passed to the constructor. It stores the
 * update body (returned as the country), the update time, the version and the two flags.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

class LocalConsentSource implements ConsentSource {

    private final Context context;
    private final String country;

    public LocalConsentSource(Context context, String country) {
        this.context = context;
        this.country = country;
    }

    @Override
    public String getCountry() {
        return CmpConsentPrefs.getConsentUpdateBody(context, country);
    }

    @Override
    public long getConsentTime() {
        return CmpConsentPrefs.getConsentTime(context, country);
    }

    @Override
    public boolean isPersonalizedAllowed() {
        return CmpConsentPrefs.getPaFlag(context, country);
    }

    @Override
    public boolean isThirdPartyAllowed() {
        return CmpConsentPrefs.getTpFlag(context, country);
    }

    @Override
    public void setConsentData(String country) {
        // The parameter is the body to store, while this.country is the storage key. The parameter
        // shadows the field, so the field must be named explicitly.
        CmpConsentPrefs.saveConsentUpdateBody(context, country, this.country);
    }

    @Override
    public String getPnVersion() {
        return CmpConsentPrefs.getConsentPnVersion(context, country);
    }

    @Override
    public void saveConsent(boolean isPaAllowed, boolean isTpAllowed, String version) {
        // Stamps the current time, then writes version and both flags as four separate preference
        // writes.
        long now = System.currentTimeMillis();
        CmpConsentPrefs.saveConsentTime(context, now, country);
        CmpConsentPrefs.savePnVersion(context, version, country);
        CmpConsentPrefs.savePaFlag(context, isPaAllowed, country);
        CmpConsentPrefs.saveTpFlag(context, isTpAllowed, country);
    }

    @Override
    public void reset() {
        CmpConsentPrefs.savePaFlag(context, false, country);
        CmpConsentPrefs.saveTpFlag(context, false, country);
    }
}

/*
 * Reads flags, time and version from the ConsentProviderManager instance for its key, looking the
 * instance up again on every call. The update body is kept in CmpConsentPrefs, as
 * LocalConsentSource does. saveConsent and reset both write through writeConsent to the same
 * manager.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

class ProviderConsentSource implements ConsentSource {

    private final Context context;
    private final String country;

    public ProviderConsentSource(Context context, String country) {
        this.context = context;
        this.country = country;
    }

    @Override
    public String getCountry() {
        return CmpConsentPrefs.getConsentUpdateBody(context, country);
    }

    @Override
    public long getConsentTime() {
        return ConsentProviderManager.getInstance(context, country).getConsentTime(context);
    }


    @Override
    public boolean isPersonalizedAllowed() {
        return ConsentProviderManager.getInstance(context, country).isPersonalizedConsented(context);
    }

    @Override
    public boolean isThirdPartyAllowed() {
        return ConsentProviderManager.getInstance(context, country).isThirdPartyConsented(context);
    }

    @Override
    public void setConsentData(String country) {
        CmpConsentPrefs.saveConsentUpdateBody(context, country, this.country);
    }

    @Override
    public String getPnVersion() {
        return ConsentProviderManager.getInstance(context, country).getConsentVersion(context);
    }

    @Override
    public void saveConsent(boolean isPaAllowed, boolean isTpAllowed, String version) {
        long now = System.currentTimeMillis();
        writeConsent(context, country, isPaAllowed, isTpAllowed, version, now);
    }

    @Override
    public void reset() {
        // Writes both flags as false with version "1.0" and time 0, the same values the interface
        // defaults return.
        writeConsent(context, country, false, false, "1.0", 0L);
    }

    /**
     * The country parameter is the value written into the saved record, while this.country selects
     * the manager instance. Both callers here pass the field for both.
     */
    private void writeConsent(Context context, String country, boolean isPaAllowed, boolean isTpAllowed, String version, Long now) {
        ConsentProviderManager.getInstance(context, this.country).saveConsentValues(context, country, isPaAllowed, isTpAllowed, version, now);
    }

}

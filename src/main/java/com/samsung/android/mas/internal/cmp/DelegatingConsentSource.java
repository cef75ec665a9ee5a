/*
 * Forwards consent calls to a backend chosen once, in the constructor, by ConsentSourceSelector.
 * Eight methods are forwarded. markUpdated, getOtVersion and setPurposeData are not, so they keep
 * the interface defaults: they do nothing or return an empty string, whatever the backend would
 * do.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public class DelegatingConsentSource implements ConsentSource {

    /**
     * Assigned only in the constructor shown here, so later changes in CmpSupport state do not
     * switch the backend.
     */
    ConsentSource source;

    public DelegatingConsentSource(Context context, String consentKey) {
        source = ConsentSourceSelector.select(context, consentKey);
    }

    @Override
    public String getCountry() {
        return source.getCountry();
    }

    @Override
    public long getConsentTime() {
        return source.getConsentTime();
    }

    @Override
    public boolean isPersonalizedAllowed() {
        return source.isPersonalizedAllowed();
    }

    @Override
    public boolean isThirdPartyAllowed() {
        return source.isThirdPartyAllowed();
    }

    @Override
    public void setConsentData(String country) {
        source.setConsentData(country);
    }

    @Override
    public String getPnVersion() {
        return source.getPnVersion();
    }

    @Override
    public void saveConsent(boolean isPaAllowed, boolean isTpAllowed, String version) {
        source.saveConsent(isPaAllowed, isTpAllowed, version);
    }

    @Override
    public void reset() {
        source.reset();
    }
}

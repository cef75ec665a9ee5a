/*
 * Stores EU consent data in CmpConsentPrefs under the fixed key "eu7". It keeps the consent body
 * (returned as the country), the OT consent string and the update time. The flags, version,
 * saveConsent and reset keep the interface defaults, so both consents always read as not allowed.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public class EuConsentSource implements ConsentSource {
    private final Context context ;

    public EuConsentSource(Context context) {
        this.context = context;
    }

    @Override
    public void setPurposeData(String otConsent) {
        CmpConsentPrefs.saveOtConsentString(context, otConsent, "eu7");
    }

    @Override
    public void setConsentData(String country) {
        CmpConsentPrefs.saveConsentUpdateBody(context, country, "eu7");
    }

    @Override
    public String getCountry() {
        return CmpConsentPrefs.getConsentUpdateBody(context, "eu7");
    }

    @Override
    public long getConsentTime() {
        return CmpConsentPrefs.getConsentTime(context, "eu7");
    }

    @Override
    public void markUpdated() {
        // Stamps the current wall-clock time in milliseconds, which getConsentTime then reads
        // back.
        long now = System.currentTimeMillis();
        CmpConsentPrefs.saveConsentTime(context, now, "eu7");
    }

    @Override
    public String getOtVersion() {
        return CmpConsentPrefs.getOtConsentString(context, "eu7");
    }
}

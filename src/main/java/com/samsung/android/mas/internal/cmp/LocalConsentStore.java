/*
 * Keeps consent values in CmpPreferences under the "eu7" scope, storing the country in the OT
 * consent string slot and the payload in the consent update body.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public class LocalConsentStore implements ConsentStore {
    private final Context context;

    public LocalConsentStore(Context context) {
        this.context = context;
    }

    @Override
    public void setCountry(String country) {
        CmpPreferences.setOtConsentString(context, country, "eu7");
    }

    @Override
    public void saveConsentPayload(String payload) {
        CmpPreferences.setConsentUpdateBody(context, payload, "eu7");
    }

    @Override
    public String getConsentString() {
        return CmpPreferences.getConsentUpdateBody(context, "eu7");
    }

    @Override
    public long getConsentTime() {
        return CmpPreferences.getConsentTime(context, "eu7");
    }

    @Override
    public void clearDirtyFlag() {
        // Recording the current time as the consent time makes getConsentTime positive, which is
        // what isConsentValid and the OT migration check look for.
        long now = System.currentTimeMillis();
        CmpPreferences.setConsentTime(context, now, "eu7");
    }

    @Override
    public String getCountry() {
        return CmpPreferences.getOtConsentString(context, "eu7");
    }
}

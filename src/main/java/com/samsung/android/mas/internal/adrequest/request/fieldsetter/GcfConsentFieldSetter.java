package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.gcfconsent.GcfConsentInfo;

public class GcfConsentFieldSetter implements RequestFieldSetter {
    private final GcfConsentInfo gcfConsent;

    public GcfConsentFieldSetter(GcfConsentInfo gcfConsent) {
        this.gcfConsent = gcfConsent;
    }

    @Override
    public void apply(AdRequest adRequest) {
        // Without consent, the ad id is blanked and the blocked-app list is sent empty.
        if (!gcfConsent.hasConsent) {
            adRequest.setUserAndDeviceId("");
            adRequest.setBapp(new String[0]);
        }

        // Flags are written with or without consent, and are dropped if no device exists yet.
        adRequest.setGcfFlags(gcfConsent.hasConsent, gcfConsent.hasSecondaryConsent);
    }
}

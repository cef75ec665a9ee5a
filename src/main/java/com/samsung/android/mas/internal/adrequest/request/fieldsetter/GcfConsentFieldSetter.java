/*
 * Applies GcfConsentSettings to a request. Without granted consent, it blanks the advertising id
 * and empties the blocked-app list. In every case it copies the granted and required flags onto
 * the device extension, which takes effect only once a device exists.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.gcfconsent.GcfConsentSettings;

public class GcfConsentFieldSetter implements RequestFieldSetter {
    private final GcfConsentSettings gcfConsent;

    public GcfConsentFieldSetter(GcfConsentSettings gcfConsent) {
        this.gcfConsent = gcfConsent;
    }

    @Override
    public void apply(AdRequest adRequest) {
        if (!gcfConsent.consentGranted) {
            adRequest.setUserAndDeviceId("");
            adRequest.setBapp(new String[0]);
        }

        // The flags are passed by position: granted first, required second.
        adRequest.setGcfFlags(gcfConsent.consentGranted, gcfConsent.consentRequired);
    }
}

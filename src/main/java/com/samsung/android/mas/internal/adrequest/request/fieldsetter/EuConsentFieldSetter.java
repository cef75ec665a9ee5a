package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import android.content.Context;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.euconsent.EuConsentInfo;

public class EuConsentFieldSetter implements RequestFieldSetter {
    private final Context context;
    private final EuConsentInfo euConsent;

    public EuConsentFieldSetter(Context context, EuConsentInfo euConsent) {
        this.context = context;
        this.euConsent = euConsent;
    }

    @Override
    public void apply(AdRequest adRequest) {
        // Without consent, the ad id is blanked on both device and user, and the blocked-app list
        // is sent empty.
        if (!euConsent.hasConsent) {
            adRequest.setUserAndDeviceId("");
            adRequest.setBapp(new String[0]);
        }

        // This has an effect only if the device was created earlier by applyDeviceInfo or
        // applyAdvertisingId.
        if (euConsent.isGeoAllowed) {
            adRequest.applyGeo(context);
        }

        // Both strings must be non-null. Consent is stored only on a User that initUser already
        // created.
        if (!euConsent.consentString.isEmpty() && !euConsent.consentedProviders.isEmpty()) {
            adRequest.setUserConsent(euConsent.consentString, euConsent.consentedProviders);
        }
    }
}

/*
 * Applies the user's EU consent choices to a request. Without storage consent, the advertising id
 * on device and user is blanked and the blocked-app list is emptied. With ad consent, device
 * location is added. The two consent strings are copied to the user only when neither is empty. It
 * belongs after the device and user exist, because the AdRequest calls it makes skip a missing
 * device or user.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import android.content.Context;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.euconsent.ConsentSettings;

public class EuConsentFieldSetter implements RequestFieldSetter {
    private final Context context;
    private final ConsentSettings euConsent;

    public EuConsentFieldSetter(Context context, ConsentSettings euConsent) {
        this.context = context;
        this.euConsent = euConsent;
    }

    @Override
    public void apply(AdRequest adRequest) {
        if (!euConsent.storageConsent) {
            adRequest.setUserAndDeviceId("");
            adRequest.setBapp(new String[0]);
        }

        if (euConsent.adConsentGiven) {
            adRequest.applyGeo(context);
        }

        // When only one of the two strings is present, the request gets no consent data at all.
        // Both strings must be non-null at this point.
        if (!euConsent.tcString.isEmpty() && !euConsent.addtlConsentString.isEmpty()) {
            adRequest.setUserConsent(euConsent.tcString, euConsent.addtlConsentString);
        }
    }
}

/*
 * Builds OMID verification script resources from tracking events. Only events with code 555 whose
 * URL parses are kept. The vendor key and parameters are attached when both are present.
 */
package com.samsung.android.mas.internal.om;

import android.text.TextUtils;

import com.iab.omid.library.samsung.adsession.VerificationScriptResource;
import com.samsung.android.mas.internal.model.OmidVendor;
import com.samsung.android.mas.internal.model.TrackingEvent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VerificationResourceFactory {

    private static VerificationScriptResource createVerificationResource(String url, OmidVendor omidVendor) {
        // A null or empty URL yields null, which the caller skips.
        if (TextUtils.isEmpty(url)) return null;
        try {
            URL verificationUrl = new URL(url);
            if (omidVendor != null) {
                String key = omidVendor.getVendorKey();
                String params = omidVendor.getVerificationParameters();
                // Both key and parameters must be non-empty; for example, a vendor with a key but
                // empty parameters falls through to the resource without parameters.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(params)) {
                    return VerificationScriptResource.createVerificationScriptResourceWithParameters(key, verificationUrl, params);
                }
            }
            return VerificationScriptResource.createVerificationScriptResourceWithoutParameters(verificationUrl);

        } catch (MalformedURLException e) {
            // A malformed URL is printed and the method returns null below, so one bad event does
            // not stop the others.
            e.printStackTrace();
        }
        return null;
    }

    public static List<VerificationScriptResource> createVerificationResources(List<TrackingEvent> events) {
        List<VerificationScriptResource> verificationResources = new ArrayList<>();
        // A null events list throws here, while null entries in it are skipped.
        for (TrackingEvent event : events) {
            if (event == null || event.getEvent() != 555) continue;
            VerificationScriptResource verificationResource = createVerificationResource(event.getUrl(), event.getOmVendor());
            if (verificationResource != null) {
                verificationResources.add(verificationResource);
            }
        }
        return verificationResources;
    }


}

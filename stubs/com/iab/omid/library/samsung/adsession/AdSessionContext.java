/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSessionContext {
    private final Partner partner;
    private final String omidJsScriptContent;
    private final List<VerificationScriptResource> verificationScriptResources;

    private AdSessionContext(Partner partner, String omidJsScriptContent,
                             List<VerificationScriptResource> verificationScriptResources) {
        this.partner = partner;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources = verificationScriptResources;
    }

    /**
     * The contentUrl and customReferenceData arguments are dropped in this stub, unlike the Open
     * Measurement SDK, whose context keeps both.
     */
    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData) {
        if (partner == null || omidJsScriptContent == null || verificationScriptResources == null) {
            throw new IllegalArgumentException("Partner, script and verification resources are required");
        }
        return new AdSessionContext(partner, omidJsScriptContent, new ArrayList<>(verificationScriptResources));
    }

    public Partner getPartner() {
        return partner;
    }

    public List<VerificationScriptResource> getVerificationScriptResources() {
        return Collections.unmodifiableList(verificationScriptResources);
    }
}

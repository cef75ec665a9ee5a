/*
 * Write-only request model that pairs an interaction type and a user agent string with one
 * ConsentPayload; each setter replaces its field.
 */
package com.samsung.android.mas.internal.cmp.server.model.request;

public class ConsentRequest {
    private String interactionType;
    private ConsentPayload consent;
    private String userAgent;

    public void setInteractionType(String interactionType) {
        this.interactionType = interactionType;
    }

    public void setConsent(ConsentPayload consent) {
        this.consent = consent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}

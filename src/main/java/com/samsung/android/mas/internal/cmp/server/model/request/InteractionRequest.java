/*
 * Mutable holder that pairs an interaction type string with a ConsentPayload, with setters and no
 * getters.
 */
package com.samsung.android.mas.internal.cmp.server.model.request;

public class InteractionRequest {

    private String interactionType;
    private ConsentPayload consent;

    public void setInteractionType(String interactionType) {
        this.interactionType = interactionType;
    }

    public void setConsent(ConsentPayload consent) {
        this.consent = consent;
    }
}

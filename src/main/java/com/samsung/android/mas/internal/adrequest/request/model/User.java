/*
 * User part of the request: an id copied from the advertising id, plus an optional consent
 * extension. The extension holds the consent string and a nested object with the consented
 * providers string. setConsent replaces the extension on every call.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

class User {
    public static class Ext {
        private String consent;
        private ConsentedProvidersSettings ConsentedProvidersSettings;

        public Ext(String consent, String consentedProviderSettings) {
            this.consent = consent;
            // The providers string is wrapped in its own object, so it appears one level below
            // consent.
            this.ConsentedProvidersSettings = new ConsentedProvidersSettings(consentedProviderSettings);
        }
    }

    public static class ConsentedProvidersSettings {
        private String consented_providers;

        public ConsentedProvidersSettings(String consented_providers) {
            this.consented_providers = consented_providers;
        }
    }

    private String id;
    private Ext ext;

    public void setId(String id) {
        this.id = id;
    }

    public void setConsent(String consentString, String consentedProviderSettings) {
        this.ext = new Ext(consentString, consentedProviderSettings);
    }
}

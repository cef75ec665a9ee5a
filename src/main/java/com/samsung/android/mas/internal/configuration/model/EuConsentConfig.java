/*
 * Holds EU consent settings with field defaults: support flag 0, refresh every 86,400,000 ms (24
 * hours) and reconsent every 180 days. ServerConfiguration reads them through its euConsent field.
 */
package com.samsung.android.mas.internal.configuration.model;

@SuppressWarnings("unused")
class EuConsentConfig {
    private String country = "fr";
    private int euConsentSupported = 0;
    private long euConsentCfgRefresh = (long) 86400000; //24 hours,
    private long reconsentFrequencyDays = 180L;

    public EuConsentConfig() {}

    public String getCountry() {
        return country;
    }

    public long getCfgRefresh() {
        return euConsentCfgRefresh;
    }

    public int getSupported() {
        return euConsentSupported;
    }

    public long getReconsentFrequencyDays() {
        return reconsentFrequencyDays;
    }
}

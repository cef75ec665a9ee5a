/*
 * Holds GCF consent settings with field defaults: policy version and valid policy version both
 * "1.0", support flag 0, refresh every 86,400,000 ms (24 hours) and reconsent every 365 days.
 * ServerConfiguration exposes each one through its gcfConsent field.
 */
package com.samsung.android.mas.internal.configuration.model;

@SuppressWarnings("unused")
class GcfConsentConfig {
    private String country = "";
    private String pnVer = "1.0";
    private String validPnVer = "1.0";
    private int gcfConsentSupported = 0;
    private long gcfConsentCfgRefresh = (long) 86400000; //24 hours,
    private long reconsentFrequencyDays = 365L;

    public GcfConsentConfig() {}

    public String getCountry() {
        return country;
    }

    public long getCfgRefresh() {
        return gcfConsentCfgRefresh;
    }

    public int getSupported() {
        return gcfConsentSupported;
    }

    public String getPnVer() {
        return pnVer;
    }

    public long getReconsentFrequencyDays() {
        return reconsentFrequencyDays;
    }

    public String getValidPnVer() {
        return validPnVer;
    }
}

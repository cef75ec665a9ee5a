/*
 * Pairs an AdConfiguration with per-country state, including the country codes, the last update
 * time and the bucket and support flags. It decides expiry by comparing elapsed wall-clock
 * milliseconds with the refresh intervals in the configuration. The no-arg constructor supplies a
 * default configuration. The other constructor uses the given one and marks the model as in the ad
 * bucket.
 */
package com.samsung.android.mas.internal.configuration.model;

public class CountryConfigModel {
    private String countryCode;
    private String gcfV4countryCode;
    private AdConfiguration adConfiguration;
    private long lastUpdateTime;
    private boolean inAdBucket;
    private boolean isNotSupportedCountry;

    public CountryConfigModel() {
        adConfiguration = new AdConfiguration();
    }

    /**
     * With a null config, adConfiguration stays null and inAdBucket stays false.
     */
    public CountryConfigModel(AdConfiguration adConfig) {
        if (adConfig != null) {
            adConfiguration = adConfig;
            inAdBucket = true;
        }
    }

    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNotSupportedCountry(boolean isNotSupportedCountry) {
        this.isNotSupportedCountry = isNotSupportedCountry;
    }

    /**
     * Expired when the milliseconds since the given time exceed the EU consent cfgRefresh. For
     * example, a time 2 hours ago against a 1-hour refresh is expired.
     */
    public boolean isEuConsentExpired(long euConsentUpdateTime) {
        return System.currentTimeMillis() - euConsentUpdateTime > adConfiguration.getEuConsentCfgRefresh();
    }

    public String getCountryCode() {
        return countryCode;
    }
    public void setGcfV4CountryCode(String countryCode) {
        gcfV4countryCode = countryCode;
    }

    public boolean isGcfConsentExpired(long euConsentUpdateTime) {
        return System.currentTimeMillis() - euConsentUpdateTime > adConfiguration.getGcfConsentCfgRefresh();
    }

    public String getGcfV4CountryCode() {
        return gcfV4countryCode;
    }

    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /**
     * With the default 24-hour cfgRefresh, a lastUpdateTime that was never set (0) is always
     * expired, and one set 25 hours ago is too.
     */
    public boolean isConfigExpired() {
        return System.currentTimeMillis() - lastUpdateTime > adConfiguration.getCfgRefresh();
    }

    public boolean isInAdBucket() {
        return inAdBucket;
    }

    public boolean isCountryNotSupported() {
        return isNotSupportedCountry;
    }
}

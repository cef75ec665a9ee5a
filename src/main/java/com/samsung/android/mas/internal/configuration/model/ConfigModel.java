/*
 * Holds one fetched ad configuration with its fetch time, two country codes and two flags. It
 * decides whether the configuration or its consent settings are due for refresh by comparing
 * elapsed wall-clock time with intervals read from the ServerConfiguration.
 */
package com.samsung.android.mas.internal.configuration.model;

/**
 * Model for holding config data
 */
public class ConfigModel {

    /**
     * Source of every refresh interval used by the expiry checks below.
     */
    private ServerConfiguration adConfiguration;
    private long lastUpdateTime;
    private String countryCode;
    private String gcfV4countryCode;
    private boolean isNotSupportedCountry;
    private boolean inAdBucket;

    public ConfigModel() {
        adConfiguration = new ServerConfiguration();
    }

    /**
     * A non-null configuration also marks the model as in the ad bucket; with null,
     * adConfiguration and inAdBucket keep their defaults of null and false.
     */
    public ConfigModel(ServerConfiguration configuration) {
        if (configuration != null) {
            adConfiguration = configuration;
            inAdBucket = true;
        }
    }

    public ServerConfiguration getAdConfiguration() {
        return this.adConfiguration;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNotSupportedCountry(boolean notSupportedCountry) {
        isNotSupportedCountry = notSupportedCountry;
    }

    /**
     * Uses the caller's timestamp rather than lastUpdateTime. Example: a stamp 90,000,000 ms old
     * against the default 86,400,000 ms interval counts as expired.
     */
    public boolean isGcfConsentExpired(long oldLastUpdateTime) {
        return (System.currentTimeMillis() - oldLastUpdateTime) > adConfiguration.getGcfConsentCfgRefresh();
    }

    public boolean isEuConsentExpired(long oldLastUpdateTime) {
        return (System.currentTimeMillis() - oldLastUpdateTime) > adConfiguration.getEuConsentCfgRefresh();
    }

    /**
     * Until setLastUpdateTime is called, lastUpdateTime is 0, so the elapsed time equals the
     * current epoch time and the default 86,400,000 ms interval is exceeded.
     */
    public boolean isConfigExpired() {
        return (System.currentTimeMillis() - lastUpdateTime) > adConfiguration.getCfgRefresh();
    }

    public boolean isInAdBucket() {
        return inAdBucket;
    }

    public boolean isNotSupportedCountry() {
        return isNotSupportedCountry;
    }

    public String getGcfV4CountryCode() {
        return gcfV4countryCode;
    }

    public void setGcfV4CountryCode(String gcfV4CountryCode) {
        this.gcfV4countryCode = gcfV4CountryCode;
    }
}

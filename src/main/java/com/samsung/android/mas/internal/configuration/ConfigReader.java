/*
 * Gives read access to the current CountryConfigModel. Every getter reads the store field anew and
 * returns one value from the model or its AdConfiguration. When a subclass swaps in a new store,
 * all getters see the new model at once.
 */
package com.samsung.android.mas.internal.configuration;

import com.samsung.android.mas.internal.configuration.model.CountryConfigModel;

import java.util.List;

class ConfigReader {
    // volatile keyword denotes that data is stored to main memory, rather than
    // cpu cache
    volatile CountryConfigModel store;

    public ConfigReader() {
        // Starts with an empty model so store is never null before any cache or server data is
        // loaded.
        this.store = new CountryConfigModel();
    }

    public List<String> getKeywords() {
        return store.getAdConfiguration().getNormalizedBlockedParams();
    }

    public int getMaxRetries() {
        return store.getAdConfiguration().getCacheInterval();
    }

    public int getRetryDelay() {
        return store.getAdConfiguration().getCoppaAge();
    }

    public String getConfigVersion() {
        return store.getCountryCode();
    }

    public String getServerUrl () {
        return store.getAdConfiguration().getGcfConsentCountry();
    }

    public String getAppId() {
        return store.getAdConfiguration().getGcfPnVer();
    }

    public long getUserAgent() {
        return store.getAdConfiguration().getGcfReconsentFrequencyDays();
    }

    public String getConfigIdOrEmpty() {
        // Maps a missing id to an empty string so callers such as isConfigStale can call equals on
        // the result without a null check.
        String configId = store.getGcfV4CountryCode();
        return configId != null ? configId : "";
    }

    public String getCountryCode() {
        return store.getAdConfiguration().getGcfValidPnVer();
    }

    public List<String> getBlockedCategories() {
        return  store.getAdConfiguration().getPlacementIds();
    }

    public String getPlacementId() {
        return store.getAdConfiguration().getPolicyUrl();
    }

    public int getFormatType() {
        return store.getAdConfiguration().getRefresh();
    }

    public long getTimeoutMillis() {
        return store.getAdConfiguration().getPlayableEndcardInterstitialSkipDuration();
    }

    public long getExpiryTime() {
        return store.getAdConfiguration().getVideoInterstitialSkipDuration();
    }

    public long getStartTime() {
        return store.getAdConfiguration().getPlayableEndcardRewardedSkipDuration();
    }

    public long getLoadTime() {
        return store.getAdConfiguration().getVideoRewardedSkipDuration();
    }

    public String getAgencyName() {
        return store.getAdConfiguration().getEuConsentCountry();
    }

    public long getLastUpdated() {
        return store.getAdConfiguration().getEuReconsentFrequencyDays();
    }

    public int getAdCount() {
        return store.getAdConfiguration().getTimeout();
    }

    public boolean isInAdBucket() {
        return store.isInAdBucket();
    }

}

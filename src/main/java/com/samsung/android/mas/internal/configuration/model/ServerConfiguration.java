package com.samsung.android.mas.internal.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for server configuration
 */
@SuppressWarnings("unused")
public class ServerConfiguration {

    /**
     * Prefix given to blocked parameters written without a group. Field initializers below are the
     * defaults, in milliseconds unless named in days.
     */
    private static final String ADREQUEST = "adrequest";
    private List<String> placementids;
    private String policyurl;
    private int timeout = 5000; //5 sec
    private int refresh = 3600000; //1 hour,
    private int cacheInterval = 3600000; //1 hour,
    private long cfgRefresh = (long) 86400000; //24 hours,
    private int coppaAge = 13;
    private EuConsentConfig euConsent = new EuConsentConfig();
    private GcfConsentConfig gcfConsent = new GcfConsentConfig();
    private List<String> blockedRequestParams;
    private int thirdPartySdk = 0;
    private PlayableEndcardSkipDuration skipDurationForPlayableEndcard = new PlayableEndcardSkipDuration();
    private VideoSkipDuration skipDurationForVideo = new VideoSkipDuration();


    /**
     * Returns request parameters that should be removed
     *
     * @return list of request parameters
     */
    public synchronized List<String> getBlockedRequestParams() {
        // A null list gives a new empty list, not null, unlike getPlacementIds.
        if (blockedRequestParams == null) {
            return new ArrayList<String>();
        }

        // A fresh list is built on each call, and the stored list is never changed.
        List<String> validBlockedRequestParams = new ArrayList<>();
        /*
         * Formats each entry into a full parameter path
         */
        for (String requestParam : blockedRequestParams) {
            // split takes a regex, so the dot is escaped. Only the last two segments are kept:
            // "a.b.c" becomes "b.c" and "timeout" becomes "adrequest.timeout". An entry made only
            // of dots splits to zero items and is dropped.
            String[] entryItem = requestParam.split("\\.");
            int length = entryItem.length;
            // If there is only single item, it is a parameter of adrequest
            if (length == 1) {
                validBlockedRequestParams.add(ADREQUEST + '.' + entryItem[0].trim());
            } else if (entryItem.length > 1) {
                // Each part is trimmed on its own, so " x . y " gives "x.y".
                validBlockedRequestParams.add(entryItem[length - 2].trim() + '.' + entryItem[length - 1].trim());
            }
        }

        return validBlockedRequestParams;
    }

    /**
     * Returns caching interval in ms
     *
     * @return caching interval in milliseconds
     */
    public int getCacheInterval() {
        return cacheInterval;
    }

    /**
     * Returns config refresh in ms
     *
     * @return in milliseconds
     */
    public long getCfgRefresh() {
        return cfgRefresh;
    }

    /**
     * Returns COPPA age
     *
     * @return age
     */
    public int getCoppaAge() {
        return coppaAge;
    }

    /**
     * Returns EU consent refresh in ms
     *
     * @return EU consent refresh interval in ms
     */
    public long getEuConsentCfgRefresh() {
        // The consent getters delegate to the nested EU and GCF settings, whose own defaults apply
        // until replaced.
        return euConsent.getCfgRefresh();
    }

    /**
     * Returns whether EU consent is supported or not
     *
     * @return EU consent support info
     */
    public int getEuConsentSupported() {
        return euConsent.getSupported();
    }

    /**
     * Returns country code
     *
     * @return country EU consent country code
     */
    public String getEuConsentCountry() {
        return euConsent.getCountry();
    }

    /**
     * Returns EU consent config reconsent frequency
     *
     * @return EU reconsent frequency
     */
    public long getEuReconsentFrequencyDays() {
        return euConsent.getReconsentFrequencyDays();
    }

    /**
     * Returns GCF consent refresh in ms
     *
     * @return GCF consent refresh interval in ms
     */
    public long getGcfConsentCfgRefresh() {
        return gcfConsent.getCfgRefresh();
    }

    /**
     * Returns GCF consent support status
     *
     * @return whether GCF is supported or not
     */
    public int getGcfConsentSupported() {
        return gcfConsent.getSupported();
    }

    /**
     * Returns GCF consent supported countries code
     *
     * @return GCF consent supported countries code
     */
    public String getGcfConsentCountry() {
        return gcfConsent.getCountry();
    }

    /**
     * Returns GCF consent GCF consent policy version
     *
     * @return GCF consent policy version
     */
    public String getGcfPnVer() {
        return gcfConsent.getPnVer();
    }

    /**
     * Returns GCF consent config reconsent frequency
     *
     * @return GCF reconsent frequency
     */
    public long getGcfReconsentFrequencyDays() {
        return gcfConsent.getReconsentFrequencyDays();
    }

    /**
     * Returns valid GCF consent policy version
     *
     * @return valid GCF consent policy version
     */
    public String getGcfValidPnVer() {
        return gcfConsent.getValidPnVer();
    }

    /**
     * Returns list of placement ids
     *
     * @return list of placement ids added in the config
     */
    public List<String> getPlacementIds() {
        // Returns null rather than an empty list when absent; otherwise it returns a copy, so
        // callers cannot alter the stored list.
        if (placementids == null) {
            return null;
        }

        return new ArrayList<>(placementids);
    }

    /**
     * Return the application privacy policy URL
     *
     * @return application privacy policy URL
     */
    public String getPolicyUrl() {
        return policyurl;
    }

    /**
     * Returns refresh interval in ms
     *
     * @return refresh interval in milliseconds
     */
    public int getRefresh() {
        return refresh;
    }

    /**
     * Returns interstitial playable endcard skip duration in ms
     *
     * @return interstitial playable endcard skip duration in ms
     */
    public long getPlayableEndcardInterstitialSkipDuration() {
        // Skip durations are in milliseconds and come from the nested duration objects.
        return this.skipDurationForPlayableEndcard.getInterstitialVideo();
    }

    /**
     * Returns interstitial video skip duration
     *
     * @return interstitial video skip duration
     */
    public long getVideoInterstitialSkipDuration() {
        return this.skipDurationForVideo.getInterstitialVideo();
    }

    /**
     * Returns rewarded playable endcard skip duration in ms
     *
     * @return rewarded playable endcard skip duration in ms
     */
    public long getPlayableEndcardRewardedSkipDuration() {
        return this.skipDurationForPlayableEndcard.getRewardedVideo();
    }

    /**
     * Returns rewarded video skip duration
     *
     * @return rewarded video skip duration in ms
     */
    public long getVideoRewardedSkipDuration() {
        return this.skipDurationForVideo.getRewardedVideo();
    }

    /**
     * Returns third party sdk enabled/disabled
     *
     * @return whether third party sdk is enabled or not
     */
    public int getThirdPartySdk() {
        return thirdPartySdk;
    }

    /**
     * Returns timeout for web calls
     *
     * @return timeout value
     */
    public int getTimeout() {
        return timeout;
    }
}

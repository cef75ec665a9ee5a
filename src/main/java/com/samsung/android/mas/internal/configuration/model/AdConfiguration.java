/*
 * Holds the ad configuration that AdConfigRequest parses from the server payload, with in-code
 * defaults for the scalar settings. The EU consent, GCF consent and skip-duration sections are
 * separate objects, and the getters delegate to them. All nested objects start initialised, so an
 * instance built by CountryConfigModel's no-arg constructor can answer every getter. cfgRefresh is
 * compared with elapsed System.currentTimeMillis time in CountryConfigModel, so its default of
 * 86400000 is 24 hours.
 */
package com.samsung.android.mas.internal.configuration.model;

import java.util.ArrayList;
import java.util.List;

public class AdConfiguration {

    /**
     * The prefix given to blocked parameter names that have no dot.
     */
    private static final String ADREQUEST = "adrequest";

    private List<String> blockedRequestParams;
    private List<String> placementids;
    private String policyurl;


    private int timeout = 5000;


    private int refresh = 3600000;


    private int cacheInterval = 3600000;


    private long cfgRefresh = 86400000L;


    private int coppaAge = 13;


    private EuConsentConfig euConsent = new EuConsentConfig();


    private GcfConsentConfig gcfConsent = new GcfConsentConfig();


    private int thirdPartySdk = 0;


    private PlayableEndcardSkipDuration skipDurationForPlayableEndcard = new PlayableEndcardSkipDuration();


    private VideoSkipDuration skipDurationForVideo = new VideoSkipDuration();



    /**
     * Maps each entry to section.key from its last two dot-separated parts, trimmed. For example,
     * "timeout" becomes "adrequest.timeout", "a.b.c" becomes "b.c" and " x . y " becomes "x.y". An
     * empty entry gives "adrequest." and "..." splits to nothing and is dropped. Each call returns
     * a new list, which is empty when no list was parsed.
     */
    public synchronized List<String> getNormalizedBlockedParams() {
        if (blockedRequestParams == null) {
            return new ArrayList<>();
        }
        List<String> normalizedBlockedParams = new ArrayList<>();
        for (String p : blockedRequestParams) {
            String[] keys = p.split("\\.");
            if (keys.length == 1) {
                normalizedBlockedParams.add(ADREQUEST + "." + keys[0].trim());
            } else if (keys.length > 1) {
                normalizedBlockedParams.add(keys[keys.length - 2].trim() + "." + keys[keys.length - 1].trim());
            }
        }

        return normalizedBlockedParams;
    }

    public int getCacheInterval() {
        return cacheInterval;
    }

    public long getCfgRefresh() {
        return cfgRefresh;
    }

    public int getCoppaAge() {
        return coppaAge;
    }

    public long getEuConsentCfgRefresh() {
        return euConsent.getCfgRefresh();
    }

    public int getEuConsentSupported() {
        return euConsent.getSupported();
    }

    public String getEuConsentCountry() {
        return euConsent.getCountry();
    }

    public long getEuReconsentFrequencyDays() {
        return euConsent.getReconsentFrequencyDays();
    }

    public long getGcfConsentCfgRefresh() {
        return gcfConsent.getCfgRefresh();
    }

    public int getGcfConsentSupported() {
        return gcfConsent.getSupported();
    }

    public String getGcfConsentCountry() {
        return gcfConsent.getCountry();
    }

    public String getGcfPnVer() {
        return gcfConsent.getPnVer();
    }


    public long getGcfReconsentFrequencyDays() {
        return gcfConsent.getReconsentFrequencyDays();
    }

    public String getGcfValidPnVer() {
        return gcfConsent.getValidPnVer();
    }

    public List<String> getPlacementIds() {
        // Returns a copy so callers cannot change the stored list; an absent list stays null.
        return placementids == null ? null : new ArrayList<>(placementids);
    }

    public String getPolicyUrl() {
        return policyurl;
    }

    public int getRefresh() {
        return refresh;
    }

    public long getPlayableEndcardInterstitialSkipDuration() {
        return skipDurationForPlayableEndcard.getInterstitialVideo();
    }

    public long getVideoInterstitialSkipDuration() {
        return skipDurationForVideo.getInterstitialVideo();
    }

    public long getPlayableEndcardRewardedSkipDuration() {
        return skipDurationForPlayableEndcard.getRewardedVideo();
    }

    public long getVideoRewardedSkipDuration() {
        return skipDurationForVideo.getRewardedVideo();
    }


    public int getThirdPartySdk() {
        return thirdPartySdk;
    }

    public int getTimeout() {
        return timeout;
    }
}

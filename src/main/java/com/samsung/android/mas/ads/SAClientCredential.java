package com.samsung.android.mas.ads;

import com.samsung.android.mas.internal.dns.DnsConfigState;

/**
 * Sets the client credential used for the DNS setting.
 */
public class SAClientCredential {

    /**
     * Set the Samsung Account ID and country code.
     *
     * @param samsungAccountId
     * @param countryCode      two-letter ISO 3166-1 alpha-2 country code
     */
    public static void setClientCredential(String samsungAccountId, String countryCode){
        // There are four overloads: country code or zone, each with or without an access token.
        // MobileAdsConsent checks DnsConfigState.hasAccessToken() to decide whether an
        // SaAccessTokenJob runs before the DNS jobs.
        DnsConfigState.getInstance().setSaIdAndCountry(samsungAccountId, countryCode);
    }

    /**
     * Set the Samsung Account ID and zone.
     *
     * @param samsungAccountId
     * @param zone
     */
    public static void setClientCredential(String samsungAccountId, int zone){
        DnsConfigState.getInstance().setSaIdWithZone(samsungAccountId, zone);
    }

    /**
     * Set the Samsung Account ID, the access token and the country code.
     *
     * @param samsungAccountId
     * @param accessToken
     * @param countryCode      two-letter ISO 3166-1 alpha-2 country code
     */
    public static void setClientCredential(String samsungAccountId, String accessToken, String countryCode){
        DnsConfigState.getInstance().setAuthAndCountry(samsungAccountId, accessToken, countryCode);
    }

    /**
     * Set the Samsung Account ID, the access token and the zone.
     *
     * @param samsungAccountId
     * @param accessToken
     * @param zone
     */
    public static void setClientCredential(String samsungAccountId, String accessToken, int zone){
        DnsConfigState.getInstance().setAuthAndZone(samsungAccountId, accessToken, zone);
    }

    /**
     * Static-only holder; never instantiated.
     */
    private SAClientCredential() {
        // Prevent others from instantiating.
    }

}

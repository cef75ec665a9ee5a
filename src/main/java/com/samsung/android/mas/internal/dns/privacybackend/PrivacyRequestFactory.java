/*
 * Turns an advertising id and a do-not-sell flag into the JSON body for the privacy request. It
 * fixes the regulation to CCPA, the right to DO_NOT_SELL and the id type to GAID.
 */
package com.samsung.android.mas.internal.dns.privacybackend;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.dns.DeviceInfo2;
import com.samsung.android.mas.internal.dns.privacybackend.model.PrivacyRequest;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.utils.JsonConverter;

public class PrivacyRequestFactory {

    public static String buildRequestBody(AdIdInfo adIdInfo, boolean doNotSell) {
        String id = adIdInfo.getAdId();
        // Uses the same AdConfigLoader server value that GetMobileStatusHelper puts in its country
        // query parameter.
        String country = AdConfigLoader.getInstance().getServerUrl();
        String regulationId = "CCPA";
        String rightId = "DO_NOT_SELL";
        String status = DeviceInfo2.toYesNo(doNotSell);
        // Wall-clock milliseconds at build time, so every call stamps a new consent time.
        long consentTimestamp = System.currentTimeMillis();

        PrivacyRequest body = new PrivacyRequest.PrivacyRequestBuilder()
                .setId(id)
                .setIdType("GAID")
                .setRegulationId(regulationId)
                .setRightId(rightId)
                .setCountry(country)
                .setStatus(status)
                .setConsentTimestamp(consentTimestamp)
                .build();

        // A fresh JsonConverter serializes the built PrivacyRequest, which exposes no getters.
        return new JsonConverter().toJson(body);
    }
}

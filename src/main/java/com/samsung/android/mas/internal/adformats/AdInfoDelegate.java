/*
 * Shared default behaviour for ad objects: opening the privacy-policy and CCPA pages through
 * AdLinkManager, choosing the privacy-policy URL, and deciding whether ad info should be hidden.
 * The short overloads pass false for useCustomTab, so the ad classes can offer both forms with one
 * call each. Each open call builds a fresh AdLinkManager from the given Context, and the interface
 * keeps no state of its own.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.LocaleUtils;
import com.samsung.android.mas.utils.Logger;

public interface AdInfoDelegate {

    default void openPrivacyPolicy(Context context, String privacyUrl) {
        openPrivacyPolicyUrl(context, privacyUrl, false);
    }

    default void openPrivacyPolicyUrl(Context context, String privacyUrl, boolean useCustomTab) {
        AdLinkManager linkManager = new AdLinkManager(context);
        linkManager.openPrivacyPolicyPage(getPrivacyPolicyUrl(privacyUrl), useCustomTab);
    }

    default void openCcpaPage(Context context) {
        openCcpaPageUrl(context, false);
    }

    default void openCcpaPageUrl(Context context, boolean useCustomTab) {
        AdLinkManager linkManager = new AdLinkManager(context);
        String ccpaPageUrl = "https://www.vendor.example/us/privacy/ccpa/";
        linkManager.openLink(ccpaPageUrl, useCustomTab);
    }

    /**
     * True when AdConfigLoader.isCmpAdAllowedFor returns true for the context, or when
     * AdSourceType.isRoadblock accepts the ad's product. adInfo must be non-null because its
     * product field is read.
     */
    default boolean isAdInfoHidden(Context context, AdInfo2 adInfo) {
        return AdConfigLoader.getInstance().isCmpAdAllowedFor(context) || AdSourceType.isRoadblock(adInfo.product);
    }

    /**
     * Picks the URL in three steps. It uses the response URL if that is non-empty. Otherwise it
     * uses the value of AdConfigLoader.getPlacementId with a lang query, or the built-in default
     * with the same query. For example, an empty response URL, a configured value of "P" and a
     * language of "en" give "P?lang=en".
     */
    default String getPrivacyPolicyUrl(String privacyUrlFromResponse) {
        String privacyUrl;
        if (!TextUtils.isEmpty(privacyUrlFromResponse)) {
            privacyUrl = privacyUrlFromResponse;
        } else {
            String url = AdConfigLoader.getInstance().getPlacementId();
            String language = LocaleUtils.getLanguage2();
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("AdInfoDelegate", "Configuration Privacy Policy Page URL ");
                privacyUrl = url + "?lang=" + language;
            } else {
                  Logger.debug("AdInfoDelegate", "Default Privacy Policy Page URL ");
                privacyUrl = "https://policy.vendor.example/?lang=" + language;
            }
        }
        return privacyUrl;
    }

}

/*
 * Static helpers that answer consent and privacy questions from the shared AdConfigLoader
 * configuration, the user's age and the DNS state, and that store GCF consent choices. The US
 * checks compare the loader's server URL value with "us". The GCF and TCF getters return null when
 * that consent type is unsupported.
 */
package com.samsung.android.mas.ads;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.internal.cmpui.CmpSettings;
import com.samsung.android.mas.internal.cmpui.GcfConsentHelper;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.gcfconsent.GcfConsentInfo;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.RegionConfig;

/**
 * A Wrapper class of AdConfigLoader
 */
abstract class ConsentService {

    public ConsentService() {
    }

    /**
     * Requires both the configured value to be "us" and the DNS state to report USA.
     */
    private static boolean isDnsRequiredInUs() {
        return isUsCountry() && DnsConfigState.getInstance().isUsa();
    }

    private static boolean isUsCountry() {
        return "us".equals(AdConfigLoader.getInstance().getServerUrl());
    }

    /**
     * A child is reported only when an age has been set, so an unset age counts as not a child.
     */
    private static boolean isUserChild() {
        return UserAge.hasBeenSet() && UserAge.isChild();
    }

    public static String getCmpPrivacyNoticeUrl() {
        return AdConfigLoader.getInstance().getPlacementId();
    }

    public static String getGcfCountry() {
        return AdConfigLoader.getInstance().isGcfSupported()
                ? AdConfigLoader.getInstance().getServerUrl()
                : null;
    }

    public static String getKrPaDetailsLink(Context context) {
        return CmpSettings.getPrimaryText(context);
    }

    public static String getKrTpDetailsLink(Context context) {
        return CmpSettings.getSecondaryText(context);
    }

    public static String getTcfCountry() {
        return AdConfigLoader.getInstance().isTcfSupported()
                ? AdConfigLoader.getInstance().getAgencyName()
                : null;
    }

    /**
     * Builds consent info for the current GCF country, which is null when GCF is unsupported, and
     * returns its consentGranted flag.
     */
    public static boolean hasPersonalizedAdForGcf(Context context) {
        final GcfConsentInfo gcfConsentInfo =
                new GcfConsentInfo.GcfConsentBuilder().build(context, getGcfCountry());
        return gcfConsentInfo.consentGranted;
    }

    /**
     * Needed only when GCF is supported, CMP support is enabled for the configured value, and
     * RegionConfig does not already allow it.
     */
    public static boolean isGcfConsentNeeded(Context context) {
        return AdConfigLoader.getInstance().isGcfSupported()
                && CmpSupport.isEnabledFor(context, AdConfigLoader.getInstance().getServerUrl())
                && !RegionConfig.isAllowed();
    }

    public static void openCmpPrivacyPage(Context context) {
        new AdLinkManager(context)
                .openPrivacyPolicy(AdConfigLoader.getInstance().getPlacementId());
    }

    /**
     * Uses the consent flag for both the consent argument and the personalized-ad argument.
     */
    public static void saveGcfConsent(Context context, boolean consentGranted) {
        GcfConsentHelper.applyGcfDefault(
                context,
                consentGranted,
                consentGranted);
    }

    public static void saveGcfConsent(Context context, boolean consentGranted,
            boolean hasPersonalizedAd) {
        GcfConsentHelper.applyGcfDefault(
                context,
                consentGranted,
                hasPersonalizedAd);
    }

    /**
     * A null info is ignored; otherwise RegionConfig first gets its country and its PA and TP
     * flags, and then CMP support is enabled only if the info passes its version check.
     */
    public static void setGcfV4ConsentInfo(GcfV4ConsentInfo gcfV4ConsentInfo) {
        if (gcfV4ConsentInfo == null) {
            return;
        }
        RegionConfig.configure(gcfV4ConsentInfo.getCountry(),
                gcfV4ConsentInfo.getPa(),
                gcfV4ConsentInfo.getTp());

        final boolean validGcfConsentV4Info = gcfV4ConsentInfo.isValidGcfConsentInfo();
        CmpSupport.setEnabled(validGcfConsentV4Info);
    }

    public static boolean shouldShowCmpConsentSetting(Context context) {
        return AdConfigLoader.getInstance().isCmpAdAllowedFor(context)
                || AdConfigLoader.getInstance().isCmpExternalEnabled();
    }

    /**
     * A child user never sees it; when account info was provided, the US value and the USA DNS
     * state must both hold, otherwise the US value alone decides.
     */
    public static boolean shouldShowDnsSetting(Context context) {
        if (isUserChild()) {
            return false;
        }
        if (DnsConfigState.getInstance().isSaInfoProvided()) {
            return isDnsRequiredInUs();
        }
        return isUsCountry();
    }
}

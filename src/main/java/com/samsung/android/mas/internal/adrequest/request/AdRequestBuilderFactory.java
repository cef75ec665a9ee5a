/*
 * Creates and sets up an AdRequestBuilder for one request. createConfiguredBuilder picks the
 * instant-game subclass or the base builder by ad type and gives it the request info and ad ID
 * info. It then registers the same placement build filter and config exclusion provider on every
 * builder, and adds field setters by ad type and configuration. Setters run in the order added:
 * tracking flag, then instant-game ext, then at most one consent setter.
 */
package com.samsung.android.mas.internal.adrequest.request;

import android.content.Context;

import com.samsung.android.mas.ads.AdTypes;
import com.samsung.android.mas.internal.adrequest.request.buildfilter.PlacementBuildFilter;
import com.samsung.android.mas.internal.adrequest.request.fieldsetter.EuConsentFieldSetter;
import com.samsung.android.mas.internal.adrequest.request.fieldsetter.ExtFieldSetter;
import com.samsung.android.mas.internal.adrequest.request.fieldsetter.FlagFieldSetter;
import com.samsung.android.mas.internal.adrequest.request.fieldsetter.GcfConsentFieldSetter;
import com.samsung.android.mas.internal.adrequest.request.jsonfilter.ConfigExclusionProvider;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.euconsent.ConsentSettings;
import com.samsung.android.mas.internal.gcfconsent.GcfConsentSettings;
import com.samsung.android.mas.internal.ifa.AdIdInfo;

public class AdRequestBuilderFactory {
    private final Context context;

    public AdRequestBuilderFactory(Context context) {
        this.context = context;
    }

    /**
     * Whether the tracking flag setter is added for OM supporting ad types
     *
     * @return always true
     */
    public boolean isOmSupported() {
        // Since this returns true, the OM check in configureBuilder depends only on the ad type.
        return true;
    }

    private AdRequestBuilder createBuilder(AdRequestInfo adRequestInfo, AdIdInfo adIdInfo) {
        AdRequestBuilder builder;
        // The same ad type test decides both the builder class here and the ExtFieldSetter below,
        // so instant-game builders get both.
        if (AdTypes.isInstantGameType(adRequestInfo.getAdType())) {
            builder = new InstantGameRequestBuilder();
        } else {
            builder = new AdRequestBuilder();
        }
        builder.setRequestInfo(adRequestInfo);
        // A null value is allowed; the builder then fetches ad ID info itself on its first build.
        builder.setAdIdInfo(adIdInfo);
        return builder;
    }

    /**
     * The only public way to obtain a builder from this factory; the builder comes back fully
     * configured.
     */
    public AdRequestBuilder createConfiguredBuilder(AdRequestInfo adRequestInfo,
            AdIdInfo adIdInfo) {
        AdRequestBuilder builder = createBuilder(adRequestInfo, adIdInfo);
        configureBuilder(builder, adRequestInfo);
        return builder;
    }

    private boolean usesEuConsent() {
        return AdConfigLoader.getInstance().isCmpAdAllowed();
    }

    private boolean usesGcfConsent() {
        return AdConfigLoader.getInstance().isCmpExternalEnabled();
    }

    private String getConsentCountry() {
        return AdConfigLoader.getInstance().getCountryCode();
    }

    private void configureBuilder(AdRequestBuilder builder, AdRequestInfo adRequestInfo) {
        builder.addBuildFilter(new PlacementBuildFilter(adRequestInfo.getPlacement()));
        builder.addJsonFilter(new ConfigExclusionProvider());

        //Apply only for supporting ads
        if (isOmSupported() && AdTypes.isOmSupportingType(adRequestInfo.getAdType())) {
            builder.addFieldSetter(new FlagFieldSetter(adRequestInfo.isTrackingEnabled()));
        }

        // Passes the placement ID and app ID, which only take effect if they were set on the
        // request info.
        if (AdTypes.isInstantGameType(adRequestInfo.getAdType())) {
            builder.addFieldSetter(new ExtFieldSetter(adRequestInfo.getPlacementId(),
                    adRequestInfo.getAppId()));
        }

        // EU consent takes priority: when the config allows CMP ads the GCF setting is never
        // checked. With both flags true only the EU setter is added; with neither set, no consent
        // setter is added.
        if (usesEuConsent()) {
            ConsentSettings consentSettings = new ConsentSettings.ConsentSettingsBuilder()
                    .build(context);
            builder.addFieldSetter(new EuConsentFieldSetter(context, consentSettings));
        } else if (usesGcfConsent()) {
            // The GCF settings are built for the country code AdConfigLoader reports when the
            // builder is configured.
            GcfConsentSettings gcfConsentSettings = new GcfConsentSettings.GcfConsentSettingsBuilder()
                    .build(context, getConsentCountry());
            builder.addFieldSetter(new GcfConsentFieldSetter(gcfConsentSettings));
        }
    }
}

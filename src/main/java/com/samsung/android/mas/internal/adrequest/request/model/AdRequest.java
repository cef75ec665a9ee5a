/*
 * Holds a whole ad request, assembled step by step from device data, advertising id, app package
 * data, carrier, location, time, impressions for a placement, consent and extensions. The device
 * is created lazily by applyAdvertisingId or applyDeviceInfo. applyCarrierInfo, getIfa and getLmt
 * assume the device exists, while applyGeo, setGcfFlags and setUserAndDeviceId quietly skip when
 * it is missing. A user exists only after initUser finds an advertising id, and an app only after
 * createApp. Consent and app extensions must therefore be set after those calls, and
 * finalizeRequest should follow setImpression.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.model.UserAgentConfig;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.model.MetricValue;
import com.samsung.android.mas.internal.utils.DeviceConfigStore;
import com.samsung.android.mas.internal.utils.NetworkTimeClock;

import java.util.UUID;

public class AdRequest {
    private Device device;
    private Source source;
    private String id;
    /**
     * Built by setImpression and null until then. Every impression in one request carries the same
     * placement label.
     */
    private Impression[] imp;
    private App app;
    private Regs regs;
    private User user;
    private int timezone;
    /**
     * The consent setters replace this with an empty array.
     */
    private String[] bapp;
    private String contentId;
    private long timestamp;

    /**
     * A random UUID has 36 characters including four hyphens, so the id is 32 hex characters.
     */
    private String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public void applyAdvertisingId(Context context, AdIdInfo adIdInfo) {
        if (device == null) {
            device = new Device();
        }

        device.setAdvertisingInfo(context, adIdInfo);
    }

    public void applyDeviceInfo(Context context) {
        if (device == null) {
            device = new Device();
        }

        device.populate(context);

        // A non-empty user agent from DeviceConfigStore sets ua. Otherwise ua keeps its previous
        // value, which is null unless something set it earlier.
        UserAgentConfig config = DeviceConfigStore.getConfig();
        if (config != null) {
            String ua = config.getUserAgent();
            if (ua != null && !ua.isEmpty()) {
                device.setUa(ua);
            }
        }
    }

    /**
     * The device must already exist, so applyDeviceInfo or applyAdvertisingId has to run first.
     */
    public void applyCarrierInfo(Context context) {
        device.setCarrierInfo(context);
    }

    public void createApp(Context context) {
        // Replaces any earlier app along with its extension, so app extensions must be set after
        // this call.
        app = new App();
        app.loadPackageInfo(context);
    }

    public void applyGeo(Context context) {
        if (device != null) {
            device.setGeo(context);
        }
    }

    public void applyTimestamp(Context context) {
        timestamp = NetworkTimeClock.getNetworkTime(context);
    }

    /**
     * A placement with a positive count gets three impressions, otherwise two. For count 4, imp[0]
     * asks for data with count 1, imp[1] for an image with count 1 and imp[2] for assets with
     * count 4. For count 0, only the first two are made.
     */
    private void setupImpressions(MetricValue placementItem) {
        boolean isBatch = isBatch(placementItem);
        imp = new Impression[isBatch ? 3 : 2];

        imp[0] = new Impression();
        imp[0].setupNativeImpression(placementItem.getLabel(), 1);

        imp[1] = new Impression();
        imp[1].setupEndcardImpression(placementItem.getLabel(), 1);

        if (isBatch) {
            imp[2] = new Impression();
            imp[2].setupAssetImpression(placementItem.getLabel(), placementItem.getCount());
        }
    }

    public void setImpression(MetricValue placementItem) {
        if (placementItem == null) {
            return;
        }

        // Any earlier impressions are discarded. Type 5 replaces this one-slot array again inside
        // setupImpressions.
        imp = new Impression[1];
        imp[0] = new Impression();

        // Placement type codes
        int type = placementItem.getValue();
        // Types 6 and 7 share the video setup. For any other value, imp[0] stays an Impression
        // with no id, tag or native object.
        if (type == 1) {
            imp[0].setupAssetImpression(placementItem.getLabel(), placementItem.getCount());

        } else if (type == 2) {
            imp[0].setupNativeImpression(placementItem.getLabel(), placementItem.getCount());

        } else if (type == 3) {
            imp[0].setupEndcardImpression(placementItem.getLabel(), placementItem.getCount());

        } else if (type == 5) {
            setupImpressions(placementItem);

        } else if (type == 6 || type == 7) {
            imp[0].setupVideoImpression(placementItem.getLabel(), placementItem.getCount());

        } else if (type == 10) {
            imp[0].setupSponsoredImpression(placementItem.getLabel(), placementItem.getCount());
        }
    }

    /**
     * Needs a device. If none has been created, this throws NullPointerException.
     */
    public String getIfa() {
        return device.getIfa();
    }

    public int getLmt() {
        return device.getLmt();
    }

    /**
     * A count of zero or below selects the two-impression layout.
     */
    private boolean isBatch(MetricValue placement) {
        return placement.getCount() > 0;
    }

    public void setBapp(String[] bapp) {
        this.bapp = bapp;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * A null condition leaves the current app extension as it is. Otherwise the extension is
     * replaced by one carrying only the weather.
     */
    public void setWeatherExt(String weatherCondition) {
        if (weatherCondition != null) {
            setAppExt(new Ext(weatherCondition));
        }
    }

    public void setGcfFlags(boolean isGdprApplicable, boolean isEuUser) {
        if (device != null) {
            device.setGcfExt(isGdprApplicable, isEuUser);
        }
    }

    public void setAppExt(Ext ext) {
        if (app != null) {
            app.setExt(ext);
        }
    }

    /**
     * An Ext is built only when at least one id is non-null, and it replaces the app extension. A
     * positive sequence is written to every impression and replaces each impression's ext,
     * including the end-card default on video impressions. A zero or negative sequence leaves the
     * impressions alone.
     */
    public void setExtensions(int sequence, String creativeId, String campaignId, String lineItemId) {
        if (creativeId != null || campaignId != null || lineItemId != null) {
            setAppExt(new Ext(creativeId, campaignId, lineItemId));
        }

        if (imp != null && sequence > 0) {
            for (Impression impression : imp) {
                impression.setExtSeqno(sequence);
            }
        }
    }

    private void initSource() {
        // Fixed partner name and version strings, serialized under ext as omidpn and omidpv.
        source = new Source("ExampleVendor", "8.5.3");
    }

    private void applyNativeApi7() {
        if (imp != null) {
            for (Impression impression : imp) {
                impression.applyNativeApi();
            }
        }
    }

    public void generateId() {
        id = generateUuid();
    }

    /**
     * The two steps do not depend on each other, but impressions must already exist for the API
     * marker to reach them.
     */
    public void finalizeRequest() {
        initSource();
        applyNativeApi7();
    }

    public void initRegs() {
        this.regs = new Regs();
    }

    public void applyTimezone() {
        this.timezone = NetworkTimeClock.getTimezoneOffsetMinutes();
    }

    /**
     * Creates the user only when an advertising id is present, so applyAdvertisingId must come
     * first. An id blanked to an empty string still counts as present.
     */
    public void initUser() {
        if (device != null && device.getIfa() != null) {
            this.user = new User();
            this.user.setId(device.getIfa());
        }
    }

    /**
     * Writes to whichever of device and user exist. A user created later copies the device value,
     * so a blanked id carries over to it.
     */
    public void setUserAndDeviceId(String id) {
        if (device != null) {
            device.setIfa(id);
        }

        if (user != null) {
            user.setId(id);
        }
    }

    /**
     * Does nothing if initUser has not created a user.
     */
    public void setUserConsent(String consentString, String consentedProviderSettings) {
        if (user != null) {
            user.setConsent(consentString, consentedProviderSettings);
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the first impression's tag, which equals the placement label whenever setImpression
     * matched a type. Returns null when there are no impressions.
     */
    public String getTagId() {
        return imp != null && imp.length != 0 ? imp[0].getTagId() : null;
    }
}

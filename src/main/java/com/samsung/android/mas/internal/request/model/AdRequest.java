/*
 * Builds the top-level bid request by filling its parts through separate init and set calls rather
 * than a constructor. Several calls depend on earlier ones. initUser reads the advertising id that
 * initDeviceIfa stores on the device. setConsent and setAppExt do nothing until initUser or
 * initApp has run. The device getters and initCarrierInfo need a device that already exists.
 * initImpressions turns an ad slot's layout type into one or three impressions.
 */
package com.samsung.android.mas.internal.request.model;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.AdConfiguration;
import com.samsung.android.mas.internal.ifa.AdvertisingIdInfo;
import com.samsung.android.mas.internal.model.AdSlot;
import com.samsung.android.mas.internal.utils.TimeUtils;

import java.util.UUID;

/**
 * Root of the request models, holding {@link Impression}, {@link Device}, {@link User}
 * and other request models
 * Model of the basic OpenRTB request
 */
public class AdRequest {
    private App app;
    private User user;
    private Device device;
    private Source source;
    private Regs regs;
    private Impression[] imp;

    /**
     *  Id of the Ad Request.
     */
    private String id;

    /**
     * Optional id of the Content
     */
    private String contentId;

    /**
     * Timestamp at the time of the bid request creation.
     */
    private long timestamp;

    /**
     * TimeZone information
     */
    private int timezone;

    /**
     * Blocked applications
     */
    private String[] bapp;




    /**
     * Each call replaces the id with a new random value, so call it once per request.
     */
    public void initId() {
        this.id = generateUuid();
    }

    public String getId() {
        return this.id;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void initTimestamp(Context context) {
        this.timestamp = TimeUtils.getTimestamp(context);
    }

    public void initTimezone() {
        this.timezone = TimeUtils.getTimezone();
    }



    /**
     * No user is created when the device or its advertising id is missing, so call this after
     * initDeviceIfa; otherwise user stays null and a later setConsent is ignored.
     */
    public void initUser() {
        if (this.device == null || this.device.getIfa() == null) return;

        this.user = new User();
        this.user.setId(this.device.getIfa());
    }

    public void setConsent(String consent) {
        if (this.user == null) return;

        this.user.setConsent(consent);
    }



    public void initApp(Context context) {
        this.app = new App();
        this.app.init(context);
    }

    public void setAppExt(Ext ext) {
        if (this.app == null) return;

        this.app.setExt(ext);
    }



    /**
     * Reuses a device already created by initDeviceIfa so the advertising id and limit flag
     * survive; either init may run first.
     */
    public void initDevice(Context context) {
        if (this.device == null) {
            this.device = new Device();
        }
        this.device.populate(context);
    }

    public void initDeviceIfa(Context context, AdvertisingIdInfo advertisingIdInfo) {
        if (this.device == null) {
            this.device = new Device();
        }
        this.device.fillIfa(context, advertisingIdInfo);
    }

    /**
     * Skipped when no device exists yet, unlike initCarrierInfo, which requires one.
     */
    public void initGeo(Context context) {
        if (this.device != null) {
            this.device.fillGeo(context);
        }
    }

    /**
     * Requires initDevice or initDeviceIfa to have run first, since device is used without a null
     * check.
     */
    public void initCarrierInfo(Context context) {
        this.device.fillCarrier(context);
    }

    /**
     * Like getIfa below, reads the device directly and so needs it to exist.
     */
    public int getDeviceLmt() {
        return this.device.getLmt();
    }

    public String getIfa() {
        return this.device.getIfa();
    }

    /**
     * Updates both copies so the user id keeps matching the device id that initUser copied; a
     * missing part is skipped.
     */
    public void setDeviceIfa(String value) {
        if (this.device != null) this.device.setIfa(value);
        if (this.user != null) this.user.setId(value);
    }



    /**
     * Only types 2, 3, 4, 6 and 7 attach a source with a fixed partner name and version; any other
     * type leaves source as it was, null if never set.
     */
    public void initSourceForType(int type) {
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                this.source = new Source("ExampleCorp", "7.3.6");
                break;
        }
    }



    /**
     * A null slot keeps the previous impressions. Layouts 1 to 4 fill the single impression with
     * icon, video, image or full native, and 6 and 7 with bare native. Layout 5 replaces the array
     * with three impressions. Any other value leaves imp[0] with no tag or native, so getTagId
     * returns null.
     */
    public void initImpressions(AdSlot adSlot) {
        if (adSlot == null) {
            return;
        }
        imp = new Impression[1];
        imp[0] = new Impression();
        switch (adSlot.getLayoutType()) {
            case 1:
                imp[0].setNativeIcon(adSlot.getTagId(), adSlot.getCount());
                break;
            case 2:
                imp[0].setNativeVideo(adSlot.getTagId(), adSlot.getCount());
                break;
            case 3:
                imp[0].setNativeImage(adSlot.getTagId(), adSlot.getCount());
                break;
            case 4:
                imp[0].setNativeFull(adSlot.getTagId(), adSlot.getCount());
                break;
            case 5:
                initMultiImpressions(adSlot);
                break;
            case 6:
            case 7:
                imp[0].setNativeBare(adSlot.getTagId(), adSlot.getCount());
                break;
            default:
                break;
        }
    }

    /**
     * Video and image each ask for one placement and only the icon uses the slot count, so count 4
     * gives placement counts 1, 1 and 4; all three share the slot's tag id.
     */
    private void initMultiImpressions(AdSlot adSlot) {
        imp = new Impression[3];
        for (int i = 0; i < imp.length; i++) {
            imp[i] = new Impression();
        }
        imp[0].setNativeVideo(adSlot.getTagId(), 1);
        imp[1].setNativeImage(adSlot.getTagId(), 1);
        imp[2].setNativeIcon(adSlot.getTagId(), adSlot.getCount());
    }

    /**
     * For the three-impression layout this is still the slot tag, because all three share it.
     */
    public String getTagId() {
        if (imp == null || imp.length == 0) {
            return null;
        }
        return imp[0].getTagId();
    }

    /**
     * A source of 0 falls back to resolveCoppa, and only a final value of 1 gives coppa 1. For
     * example, source 0 with defaultCoppa -1 resolves to 0, giving coppa 0, and source 2 gives
     * coppa 0 directly.
     */
    public void setRegulations(int source, int defaultCoppa) {
        if (source == 0)
            source = resolveCoppa(defaultCoppa);

        regs = new Regs(source == 1 ? 1 : 0);
    }

    public void setBapp(String[] bapp) {
        this.bapp = bapp;
    }

    /**
     * Drops the four hyphens from the 36-character UUID text, leaving 32 hex digits.
     */
    private String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // 0 when unknown, 1 below the configured age limit, 2 otherwise
    private int resolveCoppa(int defaultCoppa) {
        if (defaultCoppa < 0) {
            return 0;
        }
        // With a limit of 13, defaultCoppa 12 gives 1 and so coppa 1, while 13 gives 2 and so
        // coppa 0.
        if (defaultCoppa < AdConfiguration.getInstance().getCoppaAgeLimit()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Throws NullPointerException until setRegulations has run, because regs starts null.
     */
    public int getCoppa() {
        return regs.getCoppa();
    }
}

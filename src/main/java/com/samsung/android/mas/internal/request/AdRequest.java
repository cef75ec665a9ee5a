/*
 * Holds one ad request, filled in steps that AdRequestBuilder calls in order: timestamp, app and
 * device data, a random id, the ad id info, regulation flags, one impression per placement, the
 * user, and then the carrier. Either initDevice or setAdIdInfo creates the device on first use.
 * The user is built only once the device has an ad id, so those steps must run first.
 */
package com.samsung.android.mas.internal.request;

import android.content.Context;

import com.samsung.android.mas.internal.SdkConfig;
import com.samsung.android.mas.internal.adid.AdIdInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * POJO class that represents the structure of ad request to the ad network
 */
public class AdRequest {

    private String id;
    private Impression[] imp;
    private App app;
    private Device device;
    private User user;
    private int test;
    private String[] bapp;
    private long timestamp;
    private Regs regs;
    private String[] wlang;

    private String randomId() {
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    void buildUser() {
        // With limit ad tracking on, the ifa holds the string "NULL", so the user id also becomes
        // "NULL" instead of being skipped.
        if (device == null || device.getIfa() == null) {
            return;
        }
        user = new User();
        user.setId(device.getIfa());
    }

    void initRegs(int coppa) {
        regs = new Regs(coppa);
    }

    void addImpressions(int adType, ArrayList<AdPlacement> adPlacements) {
        if (adPlacements == null) {
            return;
        }

        int index = 0;
        // The array has one slot per placement. For an ad type other than 1, the slots hold empty
        // impressions with no tag id.
        imp = new Impression[adPlacements.size()];
        for (AdPlacement placement : adPlacements) {
            imp[index] = new Impression();

            if (adType == 1) {
                imp[index].init(placement.getCount(), placement.getPlacementId(), placement.getSearchKeyword());
            }

            index++;
        }
    }

    void initDevice(Context context) {
        if (device == null) {
            device = new Device();
        }
        device.init(context);
    }

    void setAdIdInfo(AdIdInfo adIdInfo) {
        if (device == null) {
            device = new Device();
        }
        device.setAdIdInfo(adIdInfo);
    }

    void setBlockedApps(String[] bapp) {
        this.bapp = bapp;
    }

    void assignId() {
        this.id = randomId();
    }

    void initApp(Context context) {
        app = new App();
        app.init(context);
    }

    String getId() {
        return id;
    }

    void initCarrier(Context context) {
        // The device must already exist, so this runs after initDevice.
        device.initCarrier(context);
    }

    String getIfa() {
        return device.getIfa();
    }

    void initTimestamp(Context context) {
        this.timestamp = SdkConfig.getInstance().getTimestamp(context);
    }

    String getTagId() {
        // Only the first impression's tag id is reported: two placements give just the first
        // placement id.
        if (imp == null || imp.length == 0) {
            return null;
        }
        return imp[0].getTagId();
    }
}

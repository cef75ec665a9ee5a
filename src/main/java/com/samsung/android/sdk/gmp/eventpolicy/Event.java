/*
 * Captures one outgoing event batch. The constructor copies header values from a map, each under a
 * fixed x-gmp- key, and keeps the supplied JSON array of events with them. No getters or setters
 * exist, so all state is fixed at construction.
 */
package com.samsung.android.sdk.gmp.eventpolicy;

import java.util.Map;

import org.json.JSONArray;

public class Event {
    private String encUserid;
    private String mcc;
    private String mnc;
    private String cc2;
    private String sales_cd;
    private long timestamp;
    private String prod;
    private String regId;
    private String pt;
    private String did;
    private String appVersion;
    private String deviceModel;
    private String lang;
    private String manufacture;
    private String os;
    private String sdkVersion;
    private String encEmail;
    private String physicalAddress;
    private String nameCheck;
    private String encSn;
    private String encAge;
    private String Authorization;
    private String alarmConsent;
    private JSONArray events;

    /**
     * commonHeader must not be null; a key missing from the map leaves its field null, since
     * Map.get returns null for an absent key.
     */
    public Event(Map<String, String> commonHeader, JSONArray events) {
        this.encUserid = commonHeader.get("x-gmp-mid");
        this.mcc = commonHeader.get("x-gmp-mcc");
        this.mnc = commonHeader.get("x-gmp-mnc");
        this.cc2 = commonHeader.get("x-gmp-cc2");
        this.sales_cd = commonHeader.get("x-gmp-sales-cd");
        // The timestamp comes from the system clock in milliseconds at construction time, not from
        // the header map.
        this.timestamp = System.currentTimeMillis();
        this.prod = commonHeader.get("x-gmp-prod");
        // Field names do not always match their keys: regId reads x-gmp-push, did reads x-gmp-dmid
        // and Authorization reads x-gmp-event-auth.
        this.regId = commonHeader.get("x-gmp-push");
        this.pt = commonHeader.get("x-gmp-pt");
        this.did = commonHeader.get("x-gmp-dmid");
        this.appVersion = commonHeader.get("x-gmp-ver");
        this.deviceModel = commonHeader.get("x-gmp-model-id");
        this.lang = commonHeader.get("x-gmp-lang");
        this.manufacture = commonHeader.get("x-gmp-mnfctr");
        this.os = commonHeader.get("x-gmp-os");
        this.sdkVersion = commonHeader.get("x-gmp-ver-sdk");
        this.encEmail = commonHeader.get("x-gmp-encmail");
        this.physicalAddress = commonHeader.get("x-gmp-phyaddress");
        this.nameCheck = commonHeader.get("x-gmp-namecheck");
        this.encSn = commonHeader.get("x-gmp-encsn");
        this.encAge = commonHeader.get("x-gmp-encage");
        this.Authorization = commonHeader.get("x-gmp-event-auth");
        this.alarmConsent = commonHeader.get("x-gmp-alarmconsent");
        // The array is stored by reference, so later changes the caller makes to it show up in
        // this object.
        this.events = events;
    }
}

/*
 * Holds the fields of one ad event report: bid, request and placement identifiers, the event type,
 * the advertising id, country and app package, the tracker URL arrays and a timestamp.
 * AdEventTracker fills the identifiers and trackers once. Before each send it then resets the
 * type, the timestamp and the event tracker URLs.
 */
package com.samsung.android.mas.internal.tracking;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;

public class AdEvent {

    private String bidid;
    private String requestid;
    private String placementid;
    private int eventtype;
    private String ifa;
    private String country;
    private String app;
    private String[] imptrackers;
    private String[] clicktrackers;
    private String[] eventtrackers;
    private String[] burls;
    private long timestamp;
    /**
     * Starts as "None", and no setter here changes it.
     */
    private String feedback = "None";

    public String getPlacementId() {
        return placementid;
    }

    public void setEventType(int eventType) {
        this.eventtype = eventType;
    }

    /**
     * The time comes from AdConfigManager.getCurrentTime rather than being set by the caller.
     * AdEventTracker calls this before every send, so a reused event carries the time of its
     * latest send.
     */
    public void updateTimestamp(Context context) {
        this.timestamp = AdConfigManager.getInstance().getCurrentTime(context);
    }

    public void setRequestId(String requestId) {
        this.requestid = requestId;
    }

    public void setEventTrackers(String[] eventTrackers) {
        this.eventtrackers = eventTrackers;
    }

    public int getEventType() {
        return this.eventtype;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setClickTrackers(String[] clickTrackers) {
        this.clicktrackers = clickTrackers;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setImpTrackers(String[] impTrackers) {
        this.imptrackers = impTrackers;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBurls(String[] burls) {
        this.burls = burls;
    }

    public void setPlacementId(String placementId) {
        this.placementid = placementId;
    }

    public void setBidId(String bidId) {
        this.bidid = bidId;
    }
}

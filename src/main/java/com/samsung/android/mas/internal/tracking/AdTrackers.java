/*
 * Holds the tracking URLs of an ad: typed event trackers, impression and click tracker URLs, and
 * burls. AdEventTracker merges these across ads and uses getEventTrackersByType to pick the URLs
 * for one event type.
 */
package com.samsung.android.mas.internal.tracking;

import com.samsung.android.mas.internal.response.EventTracker;

import java.util.ArrayList;

public class AdTrackers {

    private EventTracker[] eventTrackers;
    private String[] impTrackers;
    private String[] clickTrackers;
    private String[] burls;

    public EventTracker[] getEventTrackers() {
        return eventTrackers;
    }

    public void setEventTrackers(EventTracker[] eventTrackers) {
        this.eventTrackers = eventTrackers;
    }

    public String[] getImpTrackers() {
        return impTrackers;
    }

    public void setImpTrackers(String[] impTrackers) {
        this.impTrackers = impTrackers;
    }

    public String[] getClickTrackers() {
        return clickTrackers;
    }

    public void setClickTrackers(String[] clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public String[] getBurls() {
        return burls;
    }

    public void setBurls(String[] burls) {
        this.burls = burls;
    }

    /**
     * Returns null when no event trackers are set, but an empty array when none match. For
     * example, trackers with events 1, 2 and 1 queried for type 1 give the two type-1 URLs in
     * their original order.
     */
    String[] getEventTrackersByType(int eventType) {

        if (null == eventTrackers) {
            return null;
        }
        ArrayList<String> eventUrls = new ArrayList<>();
        for (EventTracker eventTracker : eventTrackers) {
            if (eventTracker.getEvent() == eventType) {
                eventUrls.add(eventTracker.getUrl());
            }
        }
        return eventUrls.toArray(new String[eventUrls.size()]);
    }
}

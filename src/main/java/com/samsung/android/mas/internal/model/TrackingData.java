/*
 * Accumulates an ad's tracking data in four lists: tracking events, bid URLs, click URLs and
 * impression URLs. The adders skip null or empty input and otherwise append, keeping order and
 * duplicates; merge appends another instance's lists the same way. The getters return the live
 * lists, not copies. The event lookups build new lists filtered by event code.
 */
package com.samsung.android.mas.internal.model;

import com.samsung.android.mas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackingData {

    private final List<TrackingEvent> trackers = new ArrayList();
    private final List<String> bidUrls = new ArrayList();
    private final List<String> clickUrls = new ArrayList();
    private final List<String> impressionUrls = new ArrayList();


    public void addImpressionUrl(String url) {
        // addImpressionUrl drops only null; an empty string is added.
        if(url == null)
            return;

        impressionUrls.add(url);
    }
    public void addBidUrls(List<String> urls) {
        if(CollectionUtils.isNullOrEmpty(urls))
            return;

        bidUrls.addAll(urls);
    }

    public void addTrackers(List<TrackingEvent> data) {
        if(CollectionUtils.isNullOrEmpty(data))
            return;

        trackers.addAll(data);
    }

    public void addClickUrls(List<String> data) {
        if(CollectionUtils.isNullOrEmpty(data))
            return;

        clickUrls.addAll(data);
    }

    public void addImpressionUrls(List<String> urls) {
        if(CollectionUtils.isNullOrEmpty(urls))
            return;

        impressionUrls.addAll(urls);
    }


    public List<String> getBidUrls() {
        return bidUrls;
    }

    public List<TrackingEvent> getTrackers() {
        return trackers;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    /**
     * Keeps tracker order. Null trackers are skipped, but a matching event with a null URL still
     * adds null.
     */
    public List<String> getUrlsByEvent(int event) {
        List<String> urls = new ArrayList();
        for(TrackingEvent trackingEvent : trackers) {
            if(trackingEvent != null && trackingEvent.getEvent() == event) {
                urls.add(trackingEvent.getUrl());
            }
        }
        return urls;
    }

    /**
     * Returns at most one URL, the index-th among events of that code that have an offset. For
     * example, with three such matches, index 1 gives the second URL, while index 3 or -1 gives an
     * empty list.
     */
    public List<String> getUrlByEventAndIndex(int event, int index) {
        List<String> filteredUrls = new ArrayList();
        for(TrackingEvent trackingEvent : trackers) {
            if(trackingEvent != null) {
                if(trackingEvent.getEvent() == event && hasOffset(trackingEvent))
                    filteredUrls.add(trackingEvent.getUrl());
            }
        }
        List<String> finalUrl = new ArrayList();
        if(index >= 0 && index < filteredUrls.size()) {
            finalUrl.add(filteredUrls.get(index));
        }
        return finalUrl;
    }

    private boolean hasOffset(TrackingEvent event) {
        return event.getOffset() != null;
    }

    /**
     * A null argument leaves this object unchanged.
     */
    public void merge(TrackingData result) {
        if(result == null)
            return;

        addTrackers(result.getTrackers());
        addBidUrls(result.getBidUrls());
        addClickUrls(result.getClickUrls());
        addImpressionUrls(result.getImpressionUrls());
    }
}

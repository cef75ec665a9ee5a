package com.samsung.android.mas.internal.response;

/**
 * Event tracker entry of a native response: a URL and the event it fires on.
 */
public class EventTracker {
    private String url;
    private int event;
    private int method;

    public String getUrl() {
        return url;
    }

    public int getEvent() {
        return event;
    }
}

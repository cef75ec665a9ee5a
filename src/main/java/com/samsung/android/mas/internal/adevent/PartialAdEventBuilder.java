/*
 * Works like ExtendedAdEventBuilder except that setEventData fills only click or impression
 * trackers and never sets event trackers.
 */
package com.samsung.android.mas.internal.adevent;

public class PartialAdEventBuilder extends ExtendedAdEventBuilder {
    @Override
    public void setEventData(int eventType) {
        if (eventType == 2) {
            event.setClicktrackers(extras.getBidUrls());
        } else {
            event.setImptrackers(extras.getClickUrls());
        }
    }

    public PartialAdEventBuilder(String eventName) {
        super(eventName);

    }
}

/*
 * Adds the AdInfo2 content id and IP app title to the request; since createEvent runs only on the
 * first buildEvent, these are read from AdInfo2 just once.
 */
package com.samsung.android.mas.internal.adevent;

import android.content.Context;

import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.BidRequest;

public class ExtendedAdEventBuilder extends AdEventBuilder {
    @Override
    public BidRequest createEvent(Context context, AdInfo2 adInfo) {
        BidRequest event = super.createEvent(context, adInfo);
        event.setContentId(adInfo.contentId);
        event.setIPAppTitle(adInfo.ipAppTitle);
        return event;
    }

    public ExtendedAdEventBuilder(String eventName) {
        super(eventName);
    }
}

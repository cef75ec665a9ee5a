/*
 * Assembles the BidRequest sent for each ad event. The first buildEvent call creates it from the
 * context and AdInfo2, and each later call starts from a copy of the previous request. Items and
 * tracking extras are set on the builder beforehand, and setEventData picks the tracker lists for
 * the event type.
 */
package com.samsung.android.mas.internal.adevent;

import android.content.Context;

import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.Bid;
import com.samsung.android.mas.internal.model.BidRequest;
import com.samsung.android.mas.internal.model.TrackingData;
import com.samsung.android.mas.internal.utils.NetworkTimeClock;
import com.samsung.android.mas.internal.utils.PackageUtils;
import com.samsung.android.mas.utils.ConnectivityInfo;
import com.samsung.android.mas.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AdEventBuilder {

    private final String eventName;
    private List<Bid> items = new ArrayList<>();
    /**
     * Last built request; it is null until the first buildEvent, and setEventData in subclasses
     * reads it too.
     */
    BidRequest event;
    TrackingData extras = new TrackingData();
    /**
     * Index used only for event type 19; it is separate from the type passed to buildEvent.
     */
    private int eventType;

    public TrackingData getExtras() {
        return extras;
    }

    /**
     * Null when there are no items; CompositeAdEventManager collects one item per child through
     * this.
     */
    public Bid getFirstItem() {
        if (items.isEmpty())
            return null;
        return items.get(0);
    }

    public void setExtras(TrackingData extras) {
        this.extras = extras;
    }

    public void setItems(List<Bid> items) {
        this.items = items;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void addItem(Bid item) {
        items.add(item);
    }

    public AdEventBuilder(String eventName) {
        this.eventName = eventName;
    }

    /**
     * adInfo is read only on the first call; later calls refresh bids, timestamp, timezone, event
     * type and trackers on the copy.
     */
    public BidRequest buildEvent(Context context, int eventType, AdInfo2 adInfo) {
        if (event == null) {
            event = createEvent(context, adInfo);
        } else {
            event = event.copy();
        }

        event.setBids(items);

        event.setTimestamp(NetworkTimeClock.getNetworkTime(context));
        event.setTimezone(NetworkTimeClock.getTimezoneOffsetMinutes());
        event.setEventtype(eventType);

        setEventData(eventType);
        return event;
    }


    public BidRequest createEvent(Context context, AdInfo2 adInfo) {
        BidRequest event = new BidRequest();
        event.setBidid(eventName);
        event.setPlacementid(adInfo.placementId);
        event.setRequestid(adInfo.requestId);
        event.setAdLoadToImpTime(adInfo.adLoadToImpTime);
        event.setProduct(adInfo.product);
        event.setIfa(adInfo.ifa);
        event.setApp(adInfo.app);
        ConnectivityInfo connectivity = new ConnectivityInfo(context);
        event.setCountry(connectivity.getCountryIso3());

        String packageName = context.getPackageName();
        event.setApp(packageName);
        event.setAppVersion(PackageUtils.getVersionName(context, packageName));
        event.setDeviceModelName(DeviceInfo.getDeviceModel(context));

        event.setBurls(extras.getImpressionUrls());
        return event;
    }

    /**
     * Needs event to be set, so it runs from buildEvent. Type 2 fills click trackers and other
     * types fill impression trackers; type 19 gets the single URL picked by the stored index,
     * while other types get every URL listed for them.
     */
    public void setEventData(int eventType) {
        if (eventType == 2) {
            event.setClicktrackers(extras.getBidUrls());
        } else {
            event.setImptrackers(extras.getClickUrls());
        }
        if (eventType == 19) {
            event.setEventtrackers(extras.getUrlByEventAndIndex(eventType, getEventType()));
        } else {
            event.setEventtrackers(extras.getUrlsByEvent(eventType));
        }
    }

    public int getEventType() {
        return eventType;
    }
}

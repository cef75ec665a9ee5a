/*
 * Builds and sends event reports for one bid. It keeps the bid id and the AdDetails that give the
 * placement id (key), request id (value) and advertising id (token). Trackers from several ads can
 * be merged into it before sending. sendAdEvent builds one AdEvent on its first call and reuses
 * it. Each call refreshes the event's timestamp, type and type-matched event tracker URLs. It then
 * passes the event and the list of bid ids to NetworkTaskRunner.
 */
package com.samsung.android.mas.internal.tracking;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.response.EventTracker;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;
import com.samsung.android.mas.network.NetworkTaskRunner;

import java.util.ArrayList;
import java.util.Arrays;

public class AdEventTracker {

    String bidId;
    AdTrackers adTrackers;
    AdEvent adEvent;

    AdDetails adIdentifiers;

    public AdTrackers getAdTrackers() {
        return adTrackers;
    }

    public AdEventTracker(String bidId, AdDetails adDetails) {
        this.bidId = bidId;
        this.adIdentifiers = adDetails;
    }

    public void sendAdEvent(Context context, int eventType, ArrayList<String> bidIds) {

        // The event is built only once. Identifiers, country, app and the impression, click and
        // burl arrays are captured at the first send, so trackers merged after that do not reach
        // those fields.
        if (null == adEvent) {
            adEvent = new AdEvent();
            adEvent.setBidId(bidId);

            adEvent.setPlacementId(adIdentifiers.getKey());
            adEvent.setRequestId(adIdentifiers.getValue());
            adEvent.setIfa(adIdentifiers.getToken());

            NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(context);
            adEvent.setCountry(networkInfoProvider.getNetworkCountryCode());
            adEvent.setApp(AdConfigManager.getInstance().getPackageName(context));

            // If no trackers were merged, these three arrays stay null in the event.
            if (null != adTrackers) {
                adEvent.setImpTrackers(adTrackers.getImpTrackers());
                adEvent.setClickTrackers(adTrackers.getClickTrackers());
                adEvent.setBurls(adTrackers.getBurls());
            }
        }

        adEvent.updateTimestamp(context);
        adEvent.setEventType(eventType);

        if (null != adTrackers) {
            // Event tracker URLs are recomputed on every send and filtered to this event type. For
            // example, type 1 keeps only trackers whose event is 1.
            adEvent.setEventTrackers(adTrackers.getEventTrackersByType(eventType));
        }

        NetworkTaskRunner.getInstance().executeAdConfigTask(context, adEvent, bidIds);
    }

    /**
     * A null argument is ignored. The first non-null argument is kept by reference, and later
     * merges replace that object's arrays in place.
     */
    public void mergeAdTrackers(AdTrackers adTrackers) {
        if (null == adTrackers) {
            return;
        }
        if (null == this.adTrackers) {
            this.adTrackers = adTrackers;
        } else {
            // Each array becomes the existing entries followed by the new ones, with duplicates
            // kept. A null array counts as empty, so all four arrays are non-null after any merge.
            // For example, existing impressions [a] plus new [b, c] give [a, b, c].
            ArrayList<EventTracker> eventTrackers = new ArrayList<>();
            ArrayList<String> impTrackers = new ArrayList<>();
            ArrayList<String> clickTrackers = new ArrayList<>();
            ArrayList<String> burls = new ArrayList<>();

            if (null != this.adTrackers.getEventTrackers()) {
                eventTrackers.addAll(Arrays.asList(this.adTrackers.getEventTrackers()));
            }
            if (null != this.adTrackers.getImpTrackers()) {
                impTrackers.addAll(Arrays.asList(this.adTrackers.getImpTrackers()));
            }
            if (null != this.adTrackers.getClickTrackers()) {
                clickTrackers.addAll(Arrays.asList(this.adTrackers.getClickTrackers()));
            }
            if (null != this.adTrackers.getBurls()) {
                burls.addAll(Arrays.asList(this.adTrackers.getBurls()));
            }

            if (null != adTrackers.getEventTrackers()) {
                eventTrackers.addAll(Arrays.asList(adTrackers.getEventTrackers()));
            }
            if (null != adTrackers.getImpTrackers()) {
                impTrackers.addAll(Arrays.asList(adTrackers.getImpTrackers()));
            }
            if (null != adTrackers.getClickTrackers()) {
                clickTrackers.addAll(Arrays.asList(adTrackers.getClickTrackers()));
            }
            if (null != adTrackers.getBurls()) {
                burls.addAll(Arrays.asList(adTrackers.getBurls()));
            }

            this.adTrackers.setEventTrackers(eventTrackers.toArray(new EventTracker[eventTrackers.size()]));
            this.adTrackers.setImpTrackers(impTrackers.toArray(new String[impTrackers.size()]));
            this.adTrackers.setClickTrackers(clickTrackers.toArray(new String[clickTrackers.size()]));
            this.adTrackers.setBurls(burls.toArray(new String[burls.size()]));
        }
    }

    public String getBidId() {
        return bidId;
    }

    public AdDetails getAdIdentifiers() {
        return adIdentifiers;
    }
}

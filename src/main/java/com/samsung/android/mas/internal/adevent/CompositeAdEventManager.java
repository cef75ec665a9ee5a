/*
 * Sends one event on behalf of several child managers in a single request. For each valid child it
 * notifies listeners and skips the child if the type is a duplicate. Otherwise it marks the child
 * as sent and collects its checker, first item and tracking extras. The merged items and extras go
 * into the composite's own builder before one dispatch.
 */
package com.samsung.android.mas.internal.adevent;

import android.content.Context;

import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.Bid;
import com.samsung.android.mas.internal.model.TrackingData;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdEventManager extends AdEventManager {

    private final List<AdEventManager> children = new ArrayList<>();
    @Override
    public void registerEvent(Context context, int eventType) {
        List<AdEventSentChecker> checkerList = new ArrayList<>();
        List<Bid> items = new ArrayList<>();
        TrackingData trackingData = new TrackingData();

        for (AdEventManager adEventManager : children) {

            if (isInvalid(adEventManager)) continue;

            adEventManager.notifyListeners(eventType);

            if (adEventManager.isDuplicate(eventType)) {
                continue;
            }

            adEventManager.markEventSent(eventType);
            checkerList.add(adEventManager.sentChecker);
            items.add(adEventManager.eventBuilder.getFirstItem());
            trackingData.merge(adEventManager.eventBuilder.getExtras());
        }

        eventBuilder.setItems(items);
        eventBuilder.setExtras(trackingData);

        // When every child was skipped nothing is sent, although the builder still receives the
        // empty items and extras.
        if (!checkerList.isEmpty()) {
            dispatchEvent(context, eventType, checkerList);
        }
    }

    private boolean isInvalid(AdEventManager adEventManager) {
        return adEventManager == null ||
                adEventManager.eventBuilder == null ||
                adEventManager.adInfo == null;
    }

    public CompositeAdEventManager(AdEventBuilder eventBuilder1, AdInfo2 adInfo1) {
        // The composite has no checker of its own, because sent state lives in each child's
        // checker.
        super(eventBuilder1, adInfo1, null);
    }

    public void setChildren(List<AdEventManager> children) {
        this.children.clear();
        this.children.addAll(children);
    }
}

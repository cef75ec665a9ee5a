/*
 * Turns ad event registrations into AdEvent requests. registerEvent notifies listeners, drops
 * duplicates, marks the type as sent and hands off to dispatchEvent, which builds the request,
 * attaches sent checkers and submits it through RequestDispatcher. A failed request reports back
 * to those checkers, which clear the mark so the event can be registered again.
 */
package com.samsung.android.mas.internal.adevent;

import android.content.Context;
import android.os.SystemClock;

import com.samsung.android.mas.internal.constant.EventNames;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.BidRequest;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.testhelper.TestHelper;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdEventManager {

    private final List<AdEventListener> listeners = new ArrayList<>();
    private long startTime;

    protected final AdEventBuilder eventBuilder;
    protected final AdInfo2 adInfo;
    protected final AdEventSentChecker sentChecker;

    /**
     * Listeners hear every call, duplicates included. Marking the type before dispatch means a
     * repeat call made while the request is still in flight is dropped.
     */
    public void registerEvent(Context context, int eventType) {
        Logger.debug("EventMgr", "Registering AdEvent for eventType : " + eventType);
        notifyListeners(eventType);

        if (isDuplicate(eventType)) {
            Logger.debug("EventMgr", "Null EventSentChecker or Duplicate " + eventType + " Event call");
            return;
        }

        markEventSent(eventType);

        List<AdEventSentChecker> checkerList = new ArrayList<>();
        checkerList.add(sentChecker);
        dispatchEvent(context, eventType, checkerList);
    }

    /**
     * Each checker is added as a listener on the request's handler, so a failed send reaches all
     * of them.
     */
    public void dispatchEvent(Context context, int eventType, List<AdEventSentChecker> sentCheckerList) {
        BidRequest bidRequest = eventBuilder.buildEvent(context, eventType, adInfo);

        attachElapsedTime(eventType, bidRequest);
        AdEventRequest request = new AdEventRequest(bidRequest);

        for (AdEventSentChecker sentChecker : sentCheckerList) {
            request.getHandler().addListener(sentChecker);
        }

        RequestDispatcher.getInstance().submit(context, request);
        logEvent(eventType);
    }

    public void markEventSent(int eventType) {
        if (sentChecker != null)
            sentChecker.markSent(eventType);
    }

    /**
     * Type 19 always passes. With no checker, every other type counts as a duplicate and is never
     * sent from here.
     */
    public boolean isDuplicate(int eventType) {
        if (eventType == 19) return false;
        return sentChecker == null || sentChecker.isSent(eventType);
    }

    public void logEvent(int eventType) {
        // For testing only
        TestHelper.reset(EventNames.getEventName(eventType));
    }

    public void notifyListeners(int eventType) {
        for (AdEventListener listener : listeners) {
            listener.onEvent(eventType);
        }
    }

    // ElapsedTime
    private boolean hasStartTime() {
        return startTime != 0;
    }


    /**
     * Only type 1 gets the measured delay, which replaces the value taken from AdInfo2; without a
     * start time the AdInfo2 value stays.
     */
    private void attachElapsedTime(int eventType, BidRequest bidRequest) {
        if (eventType == 1 && hasStartTime()) {
            bidRequest.setAdLoadToImpTime(getElapsedTime());
        }
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime; if it was set at 10000 and this runs
     * at 12500, the result is 2500 ms.
     */
    private int getElapsedTime() {
        return (int) (SystemClock.elapsedRealtime() - startTime);
    }

    // Getters, Setters, etc.
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void addListeners(List<AdEventListener> listeners) {
        this.listeners.addAll(listeners);
    }

    public AdEventBuilder getEventBuilder() {
        return eventBuilder;
    }

    public AdEventManager(AdEventBuilder eventBuilder, AdInfo2 adInfo, AdEventSentChecker sentChecker) {
        this.eventBuilder = eventBuilder;
        this.adInfo = adInfo;
        this.sentChecker = sentChecker;
    }
}

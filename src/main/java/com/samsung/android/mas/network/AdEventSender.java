/*
 * Posts one AdEvent as JSON and, on failure, rolls back its bookkeeping. prepareParams expects the
 * Context, the AdEvent and a List<String> of ad ids as params 0 to 2, in that order, and calls
 * setRetries(3). Only a 200 counts as success; any other code is logged and yields false.
 */
package com.samsung.android.mas.network;

import android.content.Context;

import com.samsung.android.mas.internal.tracking.AdEvent;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.AdCacheManager;
import com.samsung.android.mas.internal.util.cache.AdEventStoreProvider;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Set;

public class AdEventSender extends PostRequestTask {
    private AdCacheManager eventCache;
    private AdEvent adEvent;
    private List<String> sentEventIds;

    protected Boolean parseEventResponse(Context context, int responseCode) {
        if (responseCode != HttpURLConnection.HTTP_OK) {
            logErrorResponse(responseCode);
            return false;
        } else {
            Logger.debug(logTag, "HTTP_OK");
            return true;
        }
    }

    @Override
    String buildUrl(Context context) {
        return "https://ads.example/AdEvent";
    }

    @Override
    protected String buildPayload(Context context) {
        // No event means no payload, and configureConnection treats a null payload as a failed
        // setup.
        if (adEvent == null) {
            return null;
        }
        return new JsonConverter().toJson(adEvent);
    }

    protected void removeSentEvents(Boolean result) {
        // True keeps the ids; false or a null result removes each sent id from the stored success
        // set for this placement and event type, then writes the set back. For example, sent ids
        // [a, b] against a stored set {a, b, c} leave {c}.
        if (result != null && result) {
            return;
        }
        // Remove the sent event IDs from the success set on failure
        if (sentEventIds == null || sentEventIds.isEmpty()) {
            return;
        }
        Set<String> eventSuccessSet = eventCache.getEventSuccessSet(adEvent.getPlacementId(), adEvent.getEventType());
        if (eventSuccessSet != null) {
            for (String adId : sentEventIds) {
                eventSuccessSet.remove(adId);
            }
            eventCache.updateEventSuccessSet(adEvent.getPlacementId(), adEvent.getEventType(), eventSuccessSet);
        }
    }

    @Override
    void prepareParams(Object... params) {
        logTag = "SendAdEvent";
        eventCache = AdEventStoreProvider.getEventStore((Context) params[0]);
        adEvent = (AdEvent) params[1];
        sentEventIds = (List<String>) params[2];
        setRetries(3);
    }

    @Override
    protected Object processResponse(Context context, int responseCode) {
        return parseEventResponse(context, responseCode);
    }

    @Override
    protected void onPostExecute(Object result) {
        removeSentEvents((Boolean) result);
    }
}

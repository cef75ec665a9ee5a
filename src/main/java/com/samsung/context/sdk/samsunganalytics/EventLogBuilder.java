/*
 * Builds an event log map, with each setter adding a key through put. build produces no map until
 * "en" has been put, then adds the "t" key and the timestamp.
 */
package com.samsung.context.sdk.samsunganalytics;

import android.text.TextUtils;

import com.samsung.context.sdk.samsunganalytics.internal.policy.PolicyUtils;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;

import java.util.Map;

public class EventLogBuilder extends LogBuilder {

    @Override
    public EventLogBuilder self() {
        return this;
    }

    public EventLogBuilder setEventId(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
           Utils.reportError("Failure to build Log : Event id cannot be null");
        }
        put("en", eventId);

        return this;
    }

    public EventLogBuilder setEventIdAlias(String eventIdAlias) {
        return setEventId(eventIdAlias);
    }

    public EventLogBuilder setPageName(String pageName) {
        // Null or empty names are skipped, which leaves any earlier "pn" value in place.
        if (!TextUtils.isEmpty(pageName)) put("pn", pageName);
        return self();
    }

    public EventLogBuilder setCustomDimensions(Map map) {
        put("cd", Utils.mapToString(PolicyUtils.prepareCustomDimensions(map), Utils.Depth.TWO_DEPTH));
        return this;
    }

    @Override
    public Map build() {
        // Without "en" the error is reported and null is returned, before the "t" key or timestamp
        // is added.
        if (!params.containsKey("en")) {
            Utils.reportError("Failure to build Log : Event name cannot be null");
            return null;
        }
        put("t", "ev");
        return super.build();
    }

}

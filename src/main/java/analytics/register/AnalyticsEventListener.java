/*
 * Forwards analytics events to a TaggedDelegate, with the `type` field choosing between two
 * routes. Type 0 forwards only event names found in a MultiHandler's primary set, under code 2.
 * Any other type forwards every non-crash event whose name is not in
 * ClearPrivateDataUseCase.EXCLUDED_EVENTS, under code 3, together with its timestamp and
 * parameters.
 */
package analytics.register;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.j1_2;
import com.google.android.gms.measurement.internal.l1_2;

import java.util.HashSet;

import app.consent3.MultiHandler;
import app.consent3.TaggedDelegate;
import app.task.GenericTaskHandler;

public final class AnalyticsEventListener implements l1_2 {
    /**
     * Chooses the branch in `a`: 0 takes the MultiHandler route, and any other value takes the
     * GenericTaskHandler route.
     */
    public final int type;
    /**
     * Cast in `a` to MultiHandler when `type` is 0 and to GenericTaskHandler otherwise, so an
     * object of the wrong class throws ClassCastException on the first event.
     */
    public final Object target;

    public AnalyticsEventListener(Object data, int type) {
        this.type = type;
        target = data;
    }

    @Override
    public final void a(String scope, String eventName, Bundle data, long eventTime) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                MultiHandler consentHandler = (MultiHandler) target;
                // Names outside the primary set are dropped silently, and the scope, parameters
                // and time are ignored on this route.
                if (((HashSet) consentHandler.primary).contains(eventName)) {
                    Bundle bundle = new Bundle();
                    HashSet excludedEvents = ClearPrivateDataUseCase.EXCLUDED_EVENTS;
                    // The name goes through j1_2.d with j1_2.c and j1_2.a, and the raw name is
                    // used when that call returns null.
                    String mappedName = j1_2.d(
                            eventName,
                            j1_2.c,
                            j1_2.a
                    );
                    bundle.putString(
                            "events",
                            mappedName != null ? mappedName : eventName
                    );
                    ((TaggedDelegate) consentHandler.secondary).onAnalyticsEvent(
                            2,
                            bundle
                    );
                }
                return;
            }
            default: {
                GenericTaskHandler analyticsHandler = (GenericTaskHandler) target;
                // Drops the event when the scope is null or "crash", or when the name is excluded;
                // otherwise it sends name, timestamp and the original parameter bundle.
                if (scope != null &&
                        !scope.equals("crash") &&
                        !ClearPrivateDataUseCase.EXCLUDED_EVENTS.contains(
                                eventName
                        )) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", eventName);
                    bundle.putLong("timestampInMillis", eventTime);
                    bundle.putBundle("params", data);
                    ((TaggedDelegate) analyticsHandler.payload).onAnalyticsEvent(
                            3,
                            bundle
                    );
                }
                return;
            }
        }
    }
}

/*
 * Fallback category with a single event item whose code is null.
 */
package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

public final class UnknownEvents extends EventCategory {

    public static final UnknownEvents category = new UnknownEvents("FB", "Unknown");

    /**
     * EventItem stores the null code unchanged and builds only the event name.
     */
    public static final EventItem unknown = new EventItem(category, null, "Unknown");

    public UnknownEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

/*
 * Declares the ContinuousInstantPlay screen category and four event items as static constants.
 * Each item holds the shared screen instance, so events from this screen share one category.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class ContinuousInstantPlayEvents extends EventCategory {

    public static final ContinuousInstantPlayEvents screen = new ContinuousInstantPlayEvents("164", "ContinuousInstantPlay");
    public static final EventItem pageOpen = new EventItem(screen, "64001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "6402", "NavigateUp");
    public static final EventItem gameRun = new EventItem(screen, "6405", "GameRun");
    public static final EventItem gameDetails = new EventItem(screen, "6406", "GameDetails");

    public ContinuousInstantPlayEvents(Object id, Serializable name) {
        super(id, name);
    }
}

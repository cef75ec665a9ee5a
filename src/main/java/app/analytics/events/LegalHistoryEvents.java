/*
 * Declares the LegalHistory screen category and its two event items as static constants. Both
 * items are tied to the screen instance created first.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class LegalHistoryEvents extends EventCategory {

    public static final LegalHistoryEvents screen = new LegalHistoryEvents("151", "LegalHistory");
    public static final EventItem pageOpen = new EventItem(screen, "51001", "PageOpen");
    public static final EventItem viewPrevious = new EventItem(screen, "5101", "ViewPrevious");

    public LegalHistoryEvents(Object id, Serializable name) {
        super(id, name);
    }
}

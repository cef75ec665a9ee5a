/*
 * Declares the StellaEntry category with one event item. Unlike the other categories, both ids are
 * alphanumeric strings rather than digit strings.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class StellaEntryEvents extends EventCategory {

    public static final StellaEntryEvents screen = new StellaEntryEvents("S_GH02", "StellaEntry");
    public static final EventItem entryEvent = new EventItem(screen, "Evt904", "name_Evt904");

    public StellaEntryEvents(Object id, Serializable name) {
        super(id, name);
    }
}

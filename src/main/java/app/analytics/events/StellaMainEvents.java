/*
 * Declares the StellaMain category and three event items attached to it.
 */
package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

public final class StellaMainEvents extends EventCategory {

    /**
     * Must stay above the event fields. Static initializers run in textual order, and EventItem
     * reads the category's name, so a null category would throw.
     */
    public static final StellaMainEvents category = new StellaMainEvents("S_GH01", "StellaMain");

    public static final EventItem evt900 = new EventItem(category, "Evt900", "name_Evt900");

    public static final EventItem evt901 = new EventItem(category, "Evt901", "name_Evt901");

    public static final EventItem evt902 = new EventItem(category, "Evt902", "name_Evt902");

    public StellaMainEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

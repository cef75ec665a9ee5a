package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * Codes follow the Evt-prefixed scheme shared by the Stella classes, not the numeric one. The
 * numbers continue across those classes: evt908 to evt911 here, evt906, evt907 and evt912
 * elsewhere.
 */
public final class StellaProfileEvents extends EventCategory {

    /**
     * This object belongs to the {@link StellaProfileEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final StellaProfileEvents category = new StellaProfileEvents("S_GH05", "StellaProfile");

    /**
     * This object belongs to the {@link StellaProfileEvents#category} category.
     */
    public static final EventItem evt908 = new EventItem(category, "Evt908", "name_Evt908");

    /**
     * This object belongs to the {@link StellaProfileEvents#category} category.
     */
    public static final EventItem evt909 = new EventItem(category, "Evt909", "name_Evt909");

    /**
     * This object belongs to the {@link StellaProfileEvents#category} category.
     */
    public static final EventItem evt910 = new EventItem(category, "Evt910", "name_Evt910");

    /**
     * This object belongs to the {@link StellaProfileEvents#category} category.
     */
    public static final EventItem evt911 = new EventItem(category, "Evt911", "name_Evt911");

    /**
     * Items above reference the static category only. A new instance owns none of them.
     */
    public StellaProfileEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * evt912 follows the Evt-prefixed scheme shared with the other Stella classes. Its number
 * continues after evt911 in StellaProfileEvents.
 */
public final class StellaSettingsEvents extends EventCategory {

    /**
     * This object belongs to the {@link StellaSettingsEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final StellaSettingsEvents category = new StellaSettingsEvents("S_GH06", "StellaSettings");

    /**
     * This object belongs to the {@link StellaSettingsEvents#category} category.
     */
    public static final EventItem evt912 = new EventItem(category, "Evt912", "name_Evt912");

    /**
     * An instance made here is not the category that evt912 references.
     */
    public StellaSettingsEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

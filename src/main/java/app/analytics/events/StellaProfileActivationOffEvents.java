package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * This class holds only evt907. The neighbouring numbers belong to other Stella classes, so a new
 * number must be checked against all of them.
 */
public final class StellaProfileActivationOffEvents extends EventCategory {

    /**
     * This object belongs to the {@link StellaProfileActivationOffEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final StellaProfileActivationOffEvents category = new StellaProfileActivationOffEvents("S_GH04", "StellaProfileActivationOff");

    /**
     * This object belongs to the {@link StellaProfileActivationOffEvents#category} category.
     */
    public static final EventItem evt907 = new EventItem(category, "Evt907", "name_Evt907");

    /**
     * An instance built here is not the category that evt907 is attached to.
     */
    public StellaProfileActivationOffEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

package app.analytics.events;

import analytics.EventCategory;

/**
 * Immutable holder of one loggable event. Identity matters, because equals and hashCode are not
 * overridden.
 */
public final class EventItem {
    public final EventCategory category;
    /**
     * This is null for UnknownEvents.unknown.
     */
    public final String code;
    public final String name;
    public final String eventName;

    /**
     * Creates a new {@link EventItem} and specifies its {@link EventItem#category} and
     * {@link EventItem#name}.
     *
     * @param gaEntity The entity to which this new event object should belong to.
     * @param code     The code for this event.
     * @param name     The name of this new event.
     */
    public EventItem(EventCategory gaEntity, String code, String name) {
        this.category = gaEntity;
        this.code = code;
        this.name = name;
        // gaEntity must be non-null, and its name must be a String or null, or the cast throws. A
        // category name of "Theme" with name "DarkMode" gives "Theme_DarkMode".
        this.eventName = (String) gaEntity.name + "_" + name;
    }

}

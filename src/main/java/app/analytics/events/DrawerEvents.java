package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * Codes are strings, so the leading zero in 09001 and 09003 is part of the value. partnerShown is
 * also listed in EventGroups.primaryEvents.
 */
public final class DrawerEvents extends EventCategory {

    /**
     * This object belongs to the {@link DrawerEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final DrawerEvents category = new DrawerEvents("109", "Drawer");

    /**
     * This object belongs to the {@link DrawerEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "09001", "PageOpen");

    /**
     * This object belongs to the {@link DrawerEvents#category} category.
     */
    public static final EventItem partnerShown = new EventItem(category, "09003", "PartnerShown");

    /**
     * Only the static category owns the items above. An instance built here has none.
     */
    public DrawerEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

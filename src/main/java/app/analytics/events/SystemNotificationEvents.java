package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * There is no pageOpen here. systemNotiShown takes the five-digit code 27001, and the other two
 * items use 2701 and 2702. category must stay first.
 */
public final class SystemNotificationEvents extends EventCategory {

    /**
     * This object belongs to the {@link SystemNotificationEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final SystemNotificationEvents category = new SystemNotificationEvents("127", "SystemNotifications");

    /**
     * This object belongs to the {@link SystemNotificationEvents#category} category.
     */
    public static final EventItem systemNotiShown = new EventItem(category, "27001", "SystemNotiShown");

    /**
     * This object belongs to the {@link SystemNotificationEvents#category} category.
     */
    public static final EventItem systemNotiPositive = new EventItem(category, "2701", "SystemNotiPositive");

    /**
     * This object belongs to the {@link SystemNotificationEvents#category} category.
     */
    public static final EventItem systemNotiNegative = new EventItem(category, "2702", "SystemNotiNegative");

    /**
     * The items above always point at the static category, not at an instance made here.
     */
    public SystemNotificationEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

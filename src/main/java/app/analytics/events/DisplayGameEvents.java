package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen uses the five-digit code 40001 and the other two items use 4001 and 4002. All three
 * point at the static category, which must stay the first initializer.
 */
public final class DisplayGameEvents extends EventCategory {

    /**
     * This object belongs to the {@link DisplayGameEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final DisplayGameEvents category = new DisplayGameEvents("140", "DisplayGame");

    /**
     * This object belongs to the {@link DisplayGameEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "40001", "PageOpen");

    /**
     * This object belongs to the {@link DisplayGameEvents#category} category.
     */
    public static final EventItem homeAndApps = new EventItem(category, "4001", "HomeAndApps");

    /**
     * This object belongs to the {@link DisplayGameEvents#category} category.
     */
    public static final EventItem gameLauncher = new EventItem(category, "4002", "GameLauncher");

    /**
     * Items above never attach to an instance made here, only to the static category.
     */
    public DisplayGameEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

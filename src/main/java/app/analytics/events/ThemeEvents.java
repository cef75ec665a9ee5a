package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen uses 60001 and the three other items use 6001 to 6003. Every item dereferences
 * category, so category must stay the first initializer.
 */
public final class ThemeEvents extends EventCategory {

    /**
     * This object belongs to the {@link ThemeEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final ThemeEvents category = new ThemeEvents("160", "Theme");

    /**
     * This object belongs to the {@link ThemeEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "60001", "PageOpen");

    /**
     * This object belongs to the {@link ThemeEvents#category} category.
     */
    public static final EventItem phoneSetting = new EventItem(category, "6001", "PhoneSetting");

    /**
     * This object belongs to the {@link ThemeEvents#category} category.
     */
    public static final EventItem lightMode = new EventItem(category, "6002", "LightMode");

    /**
     * This object belongs to the {@link ThemeEvents#category} category.
     */
    public static final EventItem darkMode = new EventItem(category, "6003", "DarkMode");


    /**
     * An instance built here owns none of the items above, which reference the static category.
     */
    public ThemeEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

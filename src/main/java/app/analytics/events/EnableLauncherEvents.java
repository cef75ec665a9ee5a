package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * Codes are strings, so the leading zero in 0401 to 0405 is kept. Parsing them as numbers would
 * drop it and change their length. category must stay first, since every item dereferences it.
 */
public final class EnableLauncherEvents extends EventCategory {

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final EnableLauncherEvents category = new EnableLauncherEvents("104", "EnableLauncher");

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category.
     */
    public static final EventItem oobe = new EventItem(category, "0401", "OOBE");

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category.
     */
    public static final EventItem firstOpen = new EventItem(category, "0402", "FirstOpen");

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category.
     */
    public static final EventItem firstUpdateOpen = new EventItem(category, "0403", "FirstUpdateOpen");

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category.
     */
    public static final EventItem firstUpdateActiveUser = new EventItem(category, "0404", "FirstUpdateActiveUser");

    /**
     * This object belongs to the {@link EnableLauncherEvents#category} category.
     */
    public static final EventItem firstUpdateReturnUser = new EventItem(category, "0405", "FirstUpdateReturnUser");

    /**
     * The items above belong to the static category, not to an instance created here.
     */
    public EnableLauncherEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

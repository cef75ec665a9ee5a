package analytics;

import java.io.Serializable;

/**
 * A category (screen) of analytics events: its id and its screen name. Each EventItem of the
 * category names its event after the screen.
 */
public class EventCategory {

    /**
     * The category id, e.g. "163".
     */
    public final Object appId;

    /**
     * The screen name, e.g. "Coupons".
     */
    public final Object screen;

    /**
     * The screen name, which EventItem prefixes to its own name.
     */
    public final Object name;

    public EventCategory(Object appId, Serializable screen) {
        this.appId = appId;
        this.screen = screen;
        this.name = screen;
    }
}

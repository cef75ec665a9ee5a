package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen uses 94001 and the other items use 9401 to 9404. NavigateUp, DatePicker and ScrollToEnd
 * exist in other classes with other codes, so the item must come from this class to log under this
 * category.
 */
public final class GH8PlayLogEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8PlayLogEvents category = new GH8PlayLogEvents("194", "GH8PlayLog");

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "94001", "PageOpen");

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "9401", "NavigateUp");

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category.
     */
    public static final EventItem datePicker = new EventItem(category, "9402", "DatePicker");

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category.
     */
    public static final EventItem scrollToEnd = new EventItem(category, "9403", "ScrollToEnd");

    /**
     * This object belongs to the {@link GH8PlayLogEvents#category} category.
     */
    public static final EventItem dateChangeToastShown = new EventItem(category, "9404", "DateChangeToastShown");


    /**
     * Items above belong to the static category, not to an instance built here.
     */
    public GH8PlayLogEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

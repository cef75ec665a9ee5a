package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen uses 95001 and the other items use 9501 to 9503. GH8PlayLogEvents and GH8ProfileEvents
 * also have NavigateUp or DatePicker items, with their own codes.
 */
public final class GH8GameLogEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8GameLogEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8GameLogEvents category = new GH8GameLogEvents("195", "GH8GameLog");

    /**
     * This object belongs to the {@link GH8GameLogEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "95001", "PageOpen");

    /**
     * This object belongs to the {@link GH8GameLogEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "9501", "NavigateUp");

    /**
     * This object belongs to the {@link GH8GameLogEvents#category} category.
     */
    public static final EventItem datePicker = new EventItem(category, "9502", "DatePicker");

    /**
     * This object belongs to the {@link GH8GameLogEvents#category} category.
     */
    public static final EventItem gameListClicked = new EventItem(category, "9503", "GameListClicked");


    /**
     * An instance built here is a separate category that owns none of the items above.
     */
    public GH8GameLogEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

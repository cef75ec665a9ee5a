/*
 * Holds the AddBookmark screen's category instance and its event items as static constants. Every
 * item is built with that instance, so all of them report under one category.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class AddBookmarkEvents extends EventCategory {
    /**
     * Declared first so that the items after it see it already initialised.
     */
    public static final AddBookmarkEvents screen = new AddBookmarkEvents("158", "AddBookmark");
    public static final EventItem pageOpen = new EventItem(screen, "58001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "5801", "NavigateUp");
    public static final EventItem selectType = new EventItem(screen, "5802", "SelectType");
    public static final EventItem cancel = new EventItem(screen, "5803", "Cancel");
    public static final EventItem save = new EventItem(screen, "5804", "Save");
    public static final EventItem discard = new EventItem(screen, "5805", "Discard");

    public AddBookmarkEvents(Object id, Serializable name) {
        super(id, name);
    }
}

/*
 * Declares the Announcement screen category and its three event items as static constants. Each
 * item is bound to the screen instance created just above them.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class AnnouncementEvents extends EventCategory {

    public static final AnnouncementEvents screen = new AnnouncementEvents("122", "Announcement");
    public static final EventItem pageOpen = new EventItem(screen, "22001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "2201", "NavigateUp");
    public static final EventItem announcementDetails = new EventItem(screen, "2202", "AnnouncementDetails");

    public AnnouncementEvents(Object id, Serializable name) {
        super(id, name);
    }
}

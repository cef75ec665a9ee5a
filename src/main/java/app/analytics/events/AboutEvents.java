/*
 * Declares the About screen's analytics category as one static instance, plus the event items tied
 * to it. Each item is built from that instance, a string id and a display name. Other code uses
 * these constants directly, and the class holds no mutable state.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class AboutEvents extends EventCategory {

    /**
     * Must stay above the items. Static fields initialise in textual order, so each EventItem
     * below gets this built instance rather than null.
     */
    public static final AboutEvents screen = new AboutEvents("125", "About");
    public static final EventItem pageOpen = new EventItem(screen, "25001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "2501", "NavigateUp");
    public static final EventItem appInfo = new EventItem(screen, "2502", "AppInfo");
    public static final EventItem update = new EventItem(screen, "2503", "Update");
    public static final EventItem tableOfContents = new EventItem(screen, "2504", "ToC");
    public static final EventItem openSourceLicenses = new EventItem(screen, "2506", "OpenSourceLicenses");
    public static final EventItem retry = new EventItem(screen, "2507", "Retry");
    public static final EventItem download = new EventItem(screen, "2508", "Download");
    public static final EventItem previousVersion = new EventItem(screen, "2509", "PreviousVersion");

    public AboutEvents(Object id, Serializable name) {
        super(id, name);
    }
}

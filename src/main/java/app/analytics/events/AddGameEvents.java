/*
 * Defines the AddGame screen category and its event items as static constants. Each item pairs the
 * shared screen instance with a string id and a name.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class AddGameEvents extends EventCategory {

    public static final AddGameEvents screen = new AddGameEvents("103", "AddGame");
    public static final EventItem pageOpen = new EventItem(screen, "03001", "PageOpen");
    public static final EventItem add = new EventItem(screen, "0301", "Add");
    public static final EventItem appAdded = new EventItem(screen, "03002", "AppAdded");
    public static final EventItem search = new EventItem(screen, "0302", "Search");
    public static final EventItem voiceSearch = new EventItem(screen, "0303", "VoiceSearch");
    public static final EventItem goToTop = new EventItem(screen, "0304", "GoToTop");
    public static final EventItem fastScroller = new EventItem(screen, "0305", "FastScroller");

    /**
     * The constructor is public, so instances other than screen can be made. The untyped id and
     * the name go straight to EventCategory.
     */
    public AddGameEvents(Object id, Serializable name) {
        super(id, name);
    }
}

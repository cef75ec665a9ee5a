/*
 * Declares the PlayHistory screen category with a single signIn event item bound to the static
 * screen instance.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class PlayHistoryEvents extends EventCategory {

    public static final PlayHistoryEvents screen = new PlayHistoryEvents("111", "PlayHistory");
    public static final EventItem signIn = new EventItem(screen, "1115", "SignIn");

    public PlayHistoryEvents(Object id, Serializable name) {
        super(id, name);
    }
}

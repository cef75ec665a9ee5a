/*
 * Declares the GamePlaying screen category with just two event items, pageOpen and unmute. Both
 * are built from the static screen instance above them.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class GamePlayingEvents extends EventCategory {

    public static final GamePlayingEvents screen = new GamePlayingEvents("128", "GamePlaying");
    public static final EventItem pageOpen = new EventItem(screen, "28001", "PageOpen");
    public static final EventItem unmute = new EventItem(screen, "2801", "Unmute");

    public GamePlayingEvents(Object id, Serializable name) {
        super(id, name);
    }
}

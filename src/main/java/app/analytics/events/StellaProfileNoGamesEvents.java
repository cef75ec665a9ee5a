package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * The only item is evt906. Numbers next to it are used by other Stella classes, so check those
 * before adding one here.
 */
public final class StellaProfileNoGamesEvents extends EventCategory {

    /**
     * This object belongs to the {@link StellaProfileNoGamesEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final StellaProfileNoGamesEvents category = new StellaProfileNoGamesEvents("S_GH03", "StellaProfileNoGames");

    /**
     * This object belongs to the {@link StellaProfileNoGamesEvents#category} category.
     */
    public static final EventItem evt906 = new EventItem(category, "Evt906", "name_Evt906");

    /**
     * An instance made here carries no items. evt906 is attached to the static category.
     */
    public StellaProfileNoGamesEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

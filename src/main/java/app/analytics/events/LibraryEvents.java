/*
 * Defines the Library screen category and its event items, all built from the shared screen
 * instance. The items cover running games, the library and per-game menus, sorting, and removal or
 * uninstall choices, plus play-history entries.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class LibraryEvents extends EventCategory {

    public static final LibraryEvents screen = new LibraryEvents("132", "Library");
    public static final EventItem pageOpen = new EventItem(screen, "32001", "PageOpen");
    public static final EventItem gameRunInLibrary = new EventItem(screen, "3202", "GameRunInLibrary");
    public static final EventItem libraryMore = new EventItem(screen, "3203", "LibraryMore");
    public static final EventItem gameMore = new EventItem(screen, "3204", "GameMore");
    public static final EventItem sortGames = new EventItem(screen, "3207", "SortGames");
    /**
     * This item and the next one are the two outcomes of the same removal prompt, with ids 3210
     * and 3211.
     */
    public static final EventItem originalGameCancel = new EventItem(screen, "3210", "OriginalGameCancel");
    public static final EventItem originalGameRemove = new EventItem(screen, "3211", "OriginalGameRemove");
    public static final EventItem uninstall = new EventItem(screen, "3217", "Uninstall");
    public static final EventItem removeFromGL = new EventItem(screen, "3218", "RemoveFromGL");
    public static final EventItem gameSoundMute = new EventItem(screen, "3226", "GameSoundMute");
    /**
     * The two history items carry ids 3224 and 3225 but are declared after 3226. Lookups should
     * not assume that field order follows id order.
     */
    public static final EventItem ipHistoryRunInLibrary = new EventItem(screen, "3224", "IPHistoryRunInLibrary");
    public static final EventItem ipHistoryMore = new EventItem(screen, "3225", "IPHistoryMore");

    public LibraryEvents(Object id, Serializable name) {
        super(id, name);
    }
}

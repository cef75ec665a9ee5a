/*
 * Defines the Bookmarks screen category and nine event items covering opening, editing, reordering
 * and deleting bookmarks. Every item is built from the shared screen instance, an id string and a
 * name.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class BookmarksEvents extends EventCategory {

    /**
     * Kept above the items. Static initialisers run top to bottom, and an item declared earlier
     * would be handed a null screen.
     */
    public static final BookmarksEvents screen = new BookmarksEvents("157", "Bookmarks");
    public static final EventItem pageOpen = new EventItem(screen, "57001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "5701", "NavigateUp");
    public static final EventItem addBookmark = new EventItem(screen, "5702", "AddBookmark");
    public static final EventItem editBookmark = new EventItem(screen, "5703", "EditBookmark");
    public static final EventItem openBookmark = new EventItem(screen, "5704", "OpenBookmark");
    public static final EventItem inlineCueOK = new EventItem(screen, "5705", "InlineCueOK");
    public static final EventItem reorder = new EventItem(screen, "5706", "Reorder");
    public static final EventItem edit = new EventItem(screen, "5707", "Edit");
    public static final EventItem delete = new EventItem(screen, "5708", "Delete");

    public BookmarksEvents(Object id, Serializable name) {
        super(id, name);
    }
}

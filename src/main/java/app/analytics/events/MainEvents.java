/*
 * Defines the Main screen category and its event items, all constructed with the shared screen
 * instance. The items cover a marketing popup, page and library load, dynamic cards, bookmark
 * prefill and the more menu.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class MainEvents extends EventCategory {

    public static final MainEvents screen = new MainEvents("131", "Main");
    /**
     * Declared before pageOpen. Field order here follows neither id order nor lifecycle, and this
     * class does not depend on it.
     */
    public static final EventItem marketingPopupShown = new EventItem(screen, "31057", "MarketingPopupShown");
    public static final EventItem marketingPopupOK = new EventItem(screen, "31058", "MarketingPopupOK");
    public static final EventItem marketingPopupCancel = new EventItem(screen, "31059", "MarketingPopupCancel");
    public static final EventItem bookmarkPrefill = new EventItem(screen, "3196", "BookmarkPrefill");
    public static final EventItem pageOpen = new EventItem(screen, "31001", "PageOpen");
    public static final EventItem pageLoaded = new EventItem(screen, "31003", "PageLoaded");
    /**
     * This item and dycardInstalled use five-digit ids, while dycardClicked between them uses a
     * four-digit id.
     */
    public static final EventItem dycardShown = new EventItem(screen, "31031", "DycardShown");
    public static final EventItem dycardClicked = new EventItem(screen, "3162", "DycardClicked");
    public static final EventItem dycardInstalled = new EventItem(screen, "31032", "DycardInstalled");
    public static final EventItem moreMenu = new EventItem(screen, "3190", "MoreMenu");
    public static final EventItem libraryLoaded = new EventItem(screen, "31002", "LibraryLoaded");

    public MainEvents(Object id, Serializable name) {
        super(id, name);
    }
}

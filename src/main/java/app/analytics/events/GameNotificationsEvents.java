/*
 * Defines the GameNotifications screen category and its event items, all built from one static
 * screen instance. The items cover opening the list, sorting by date or by game, selecting and
 * deleting with a confirmation popup, and a notification-access prompt.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class GameNotificationsEvents extends EventCategory {
    public static final GameNotificationsEvents screen = new GameNotificationsEvents("121", "GameNotifications");
    public static final EventItem pageOpen = new EventItem(screen, "21001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "2101", "NavigateUp");
    public static final EventItem more = new EventItem(screen, "2103", "More");
    /**
     * Declaration order does not follow id order: this id is 2112 and is listed before 2104.
     * Nothing in this class relies on the ordering.
     */
    public static final EventItem notiClicked = new EventItem(screen, "2112", "NotiClicked");
    public static final EventItem longPress = new EventItem(screen, "2104", "LongPress");
    public static final EventItem byDate = new EventItem(screen, "2105", "ByDate");
    public static final EventItem byGames = new EventItem(screen, "2106", "ByGames");
    public static final EventItem selectAll = new EventItem(screen, "2107", "SelectAll");
    public static final EventItem delete = new EventItem(screen, "2109", "Delete");
    /**
     * This item and the next one form the two outcomes of the delete confirmation popup.
     */
    public static final EventItem deletePopupCancel = new EventItem(screen, "2110", "DeletePopupCancel");
    public static final EventItem deletePopDelete = new EventItem(screen, "2111", "DeletePopDelete");
    public static final EventItem smarttipClicked = new EventItem(screen, "2113", "SmarttipClicked");
    /**
     * This item and the next one are the two choices offered by the notification-access prompt.
     */
    public static final EventItem notiAccessCancel = new EventItem(screen, "2114", "NotiAccessCancel");
    public static final EventItem notiAccessGoToSettings = new EventItem(screen, "2115", "NotiAccessGoToSettings");

    public GameNotificationsEvents(Object id, Serializable name) {
        super(id, name);
    }
}

/*
 * Defines the GameNotiSettings screen category with a pageOpen item and three choice items. Each
 * choice corresponds to one setting value, and all four items are built from the screen instance
 * declared first.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class GameNotiSettingsEvents extends EventCategory {

    public static final GameNotiSettingsEvents screen = new GameNotiSettingsEvents("123", "GameNotiSettings");
    public static final EventItem pageOpen = new EventItem(screen, "23001", "PageOpen");
    public static final EventItem both = new EventItem(screen, "2302", "Both");
    public static final EventItem gameLaunchedOnly = new EventItem(screen, "2303", "GameLaucherOnly");
    public static final EventItem notiPanelOnly = new EventItem(screen, "2304", "NotiPanelOnly");

    public GameNotiSettingsEvents(Object id, Serializable name) {
        super(id, name);
    }
}

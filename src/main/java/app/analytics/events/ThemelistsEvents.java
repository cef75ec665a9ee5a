package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * Codes are strings, so their leading zero is kept. pageOpen, downloadGameInstalled and
 * rankingIconShown use five-digit codes 07001 to 07003, the others 0702 to 0704. downloadGame and
 * rankingIconShown are also listed in EventGroups.
 */
public final class ThemelistsEvents extends EventCategory {

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final ThemelistsEvents category = new ThemelistsEvents("107", "Themelists");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "07001", "PageOpen");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem gameDetails = new EventItem(category, "0702", "GameDetails");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem playGame = new EventItem(category, "0703", "PlayGame");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem downloadGame = new EventItem(category, "0704", "DownloadGame");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem downloadGameInstalled = new EventItem(category, "07002", "DownloadGameInstalled");

    /**
     * This object belongs to the {@link ThemelistsEvents#category} category.
     */
    public static final EventItem rankingIconShown = new EventItem(category, "07003", "RankingIconShown");

    /**
     * Items above reference the static category, never an instance made here.
     */
    public ThemelistsEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

public final class GalaxyRankingEvents extends EventCategory {

    /**
     * This must stay the first static initializer. rankingListShown's field initializer and the
     * static block below both run after it in textual order, and each dereferences it.
     */
    public static final GalaxyRankingEvents category = new GalaxyRankingEvents("105", "GalaxyRanking");

    /**
     * This object belongs to the {@link GalaxyRankingEvents#category} category.
     */
    public static final EventItem rankingListShown = new EventItem(category, "05002", "RankingListShown");

    /**
     * This object belongs to the {@link GalaxyRankingEvents#category} category.
     */
    public static final EventItem rankingIconShown;

    /**
     * This object belongs to the {@link GalaxyRankingEvents#category} category.
     */
    public static final EventItem downloadGame;

    /**
     * This object belongs to the {@link GalaxyRankingEvents#category} category.
     */
    public static final EventItem downloadGameInstalled;

    static {
        // The GameDetails and PlayGame events are created but not kept in a field.
        new EventItem(category, "0503", "GameDetails");
        // Each blank final field must be assigned exactly once in this block, or the class will
        // not compile. rankingIconShown and downloadGame are also referenced from EventGroups.
        rankingIconShown = new EventItem(category, "05003", "RankingIconShown");
        downloadGame = new EventItem(category, "0504", "DownloadGame");
        downloadGameInstalled = new EventItem(category, "05004", "DownloadGameInstalled");
        // Nothing keeps a reference to this item, so callers cannot reach it through a field.
        new EventItem(category, "0505", "PlayGame");
    }

    public GalaxyRankingEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}

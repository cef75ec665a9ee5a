/*
 * Declares the game details event category and thirteen event items as static constants, ten
 * impressions and three clicks, all built when the class is first loaded. Each item pairs this
 * category with a code string and an event name.
 */
package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * The game details screen's events that EventGroups counts as impressions and clicks, with the
 * codes that BigDataEvents.GameDetailsScreen gives them.
 */
public final class AnalyticsKeys extends EventCategory {

    /**
     * This field must stay above the items. Java runs static initializers in the order they are
     * written, so an item declared earlier would receive a null category.
     */
    public static final AnalyticsKeys category = new AnalyticsKeys("108", "GameDetails");
    /**
     * The codes are strings, so leading zeros such as in "08004" are kept as written. The ordinal
     * field names follow the order of declaration, not the code values.
     */
    public static final EventItem firstImpression = new EventItem(category, "08004", "MarketingTextShown");
    public static final EventItem secondImpression = new EventItem(category, "08012", "RelatedGameIconShown");
    public static final EventItem thirdImpression = new EventItem(category, "08013", "GenreGameShown");
    public static final EventItem fourthImpression = new EventItem(category, "08011", "YouTubeShown");
    public static final EventItem fifthImpression = new EventItem(category, "08010", "DailyRankingShown");
    public static final EventItem sixthImpression = new EventItem(category, "08007", "TotalPlayTimeShown");
    public static final EventItem seventhImpression = new EventItem(category, "08009", "GalaxyGamersShown");
    public static final EventItem eighthImpression = new EventItem(category, "08008", "DailyPlayTimeShown");
    public static final EventItem ninthImpression = new EventItem(category, "08015", "ThemeListsIconShown");
    public static final EventItem tenthImpression = new EventItem(category, "0832", "DailyPlayTimeClicked");
    public static final EventItem firstClick = new EventItem(category, "0803", "DownloadGame");
    public static final EventItem secondClick = new EventItem(category, "0818", "MarketingTextClicked");
    public static final EventItem thirdClick = new EventItem(category, "0835", "ThemeDownloadGame");

    /**
     * EventCategory stores the id as appId and stores the name as both screen and name.
     */
    public AnalyticsKeys(Object id, Serializable name) {
        super(id, name);
    }
}

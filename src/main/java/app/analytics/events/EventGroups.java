/*
 * Collects event items from several category classes into two fixed sets: one for events that
 * report content being shown, one for clicks and downloads. Building either set reads static
 * fields of those classes, so each of them is initialized first.
 */
package app.analytics.events;

import kotlin.collections.ArraysKt;

import java.util.Set;

/**
 * Membership tests match by object identity because EventItem does not override equals. A check
 * passes only for the same instance that a category class holds in its field.
 */
public abstract class EventGroups {

    /**
     * Events that report content being shown.
     */
    public static final Set<EventItem> primaryEvents = ArraysKt.toSet(new EventItem[]{
            MainEvents.screen.dycardShown,

            AnalyticsKeys.category.firstImpression,
            AnalyticsKeys.secondImpression,
            AnalyticsKeys.thirdImpression,
            AnalyticsKeys.fourthImpression,
            AnalyticsKeys.fifthImpression,
            AnalyticsKeys.sixthImpression,
            AnalyticsKeys.seventhImpression,
            AnalyticsKeys.eighthImpression,

            AnalyticsKeys.ninthImpression,

            GalaxyRankingEvents.category.rankingListShown,
            GalaxyRankingEvents.rankingIconShown,
            ThemelistsEvents.category.rankingIconShown,
            DrawerEvents.category.partnerShown,
            AnalyticsKeys.tenthImpression
            });

    /**
     * Events that report content being clicked or downloaded.
     */
    public static final Set<EventItem> secondaryEvents = ArraysKt.toSet(new EventItem[]{
            MainEvents.dycardClicked,

            AnalyticsKeys.firstClick,
            AnalyticsKeys.secondClick,
            AnalyticsKeys.thirdClick,

            GalaxyRankingEvents.downloadGame,

            ThemelistsEvents.downloadGame
            });

}

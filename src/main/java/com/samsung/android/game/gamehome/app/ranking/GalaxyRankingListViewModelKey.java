package com.samsung.android.game.gamehome.app.ranking;

/**
 * Holds the qualified class name of {@link GalaxyRankingListViewModel}.
 */
public abstract class GalaxyRankingListViewModelKey {

    /**
     * Must equal GalaxyRankingListViewModel's fully qualified name; renaming or moving that class
     * leaves this string stale.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListViewModel";
}

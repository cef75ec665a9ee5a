package com.samsung.android.game.gamehome.app.ranking;

/**
 * Holds the qualified class name of {@link GalaxyRankingListViewModel}.
 */
public abstract class GalaxyRankingListViewModelName {

    /**
     * Same string as GalaxyRankingListViewModelKey; both must change together if the class is
     * renamed.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListViewModel";
}

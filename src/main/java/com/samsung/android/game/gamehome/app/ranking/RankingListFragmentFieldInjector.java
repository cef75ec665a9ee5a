/*
 * Static setter that stores the given GalaxyRankingListLogger into the fragment's field, with no
 * null check, replacing any earlier value.
 */
package com.samsung.android.game.gamehome.app.ranking;

/**
 * Injects Dagger fields into {@link GalaxyRankingListFragment}.
 */
public abstract class RankingListFragmentFieldInjector {

    public static void injectLogger(GalaxyRankingListFragment object, GalaxyRankingListLogger galaxyRankingListLogger) {
        object.galaxyRankingListLogger = galaxyRankingListLogger;
    }

}

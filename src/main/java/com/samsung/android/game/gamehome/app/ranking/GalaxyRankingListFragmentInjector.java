package com.samsung.android.game.gamehome.app.ranking;

/**
 * Injects dependencies into {@link GalaxyRankingListFragment}.
 */
public interface GalaxyRankingListFragmentInjector {
    /**
     * Called at most once per fragment, from GalaxyRankingListFragmentBase.inject, which is
     * guarded by its injected flag.
     */
    void injectGalaxyRankingListFragment(GalaxyRankingListFragment RankingListFragment);
}

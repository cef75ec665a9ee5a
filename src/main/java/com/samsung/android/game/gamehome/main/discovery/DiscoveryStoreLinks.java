package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.common.bigdata.FirebaseKey.DiscoverMoreGame;

/**
 * The big-data keys of the discovery tab's store category icons, in the order of
 * DiscoveryConstants.storeGameCategoryAPPLink (its titles name the categories). Cloud games has no key.
 */
public class DiscoveryStoreLinks {
    public static final String[] BIG_DATA_KEYS = {
            DiscoverMoreGame.Puzzle.getSa(), DiscoverMoreGame.OnlineGames.getSa(), DiscoverMoreGame.ActionAdventure.getSa(),
            DiscoverMoreGame.Shooting.getSa(), null, DiscoverMoreGame.Racing.getSa(), DiscoverMoreGame.Strategy.getSa(),
            DiscoverMoreGame.Board.getSa(), DiscoverMoreGame.RolePlaying.getSa(), DiscoverMoreGame.MiniGames.getSa()
    };
}

package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;

import java.util.Comparator;

/**
 * The category slots' order in the list: by slot priority, the first first.
 */
class CategoryWithGamesComparator implements Comparator<DiscoveryGameFragmentCategoryInfo> {
    CategoryWithGamesComparator(GameCategoryFragment fragment) {
    }

    @Override
    public int compare(DiscoveryGameFragmentCategoryInfo a, DiscoveryGameFragmentCategoryInfo b) {
        return Integer.compare(a.getSlot_priority(), b.getSlot_priority());
    }
}

/*
 * An ascending comparator for sorting the category icons by the icon priority the server gives
 * them.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;

import java.util.Comparator;

/**
 * The category icons' order: by icon priority, the first first.
 */
class CategoryOrderComparator implements Comparator<DiscoveryGameFragmentCategoryInfo> {
    CategoryOrderComparator(GameCategoryFragment fragment) {
    }

    @Override
    public int compare(DiscoveryGameFragmentCategoryInfo a, DiscoveryGameFragmentCategoryInfo b) {
        // With priorities 1 and 3, the 1 sorts first; equal priorities compare as 0.
        return Integer.compare(a.getIcon_priority(), b.getIcon_priority());
    }
}

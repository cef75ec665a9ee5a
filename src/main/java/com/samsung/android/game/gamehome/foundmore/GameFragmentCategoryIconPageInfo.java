/*
 * Holds one page of at most MAX_ICON_NUM (8) category entries. add creates the list lazily and
 * drops null entries and any entry past the eighth, while setCategoryInfos replaces the list
 * without that cap. getCategoryInfos returns null until add or set is called.
 */
package com.samsung.android.game.gamehome.foundmore;

import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;

import java.util.ArrayList;

public class GameFragmentCategoryIconPageInfo {
    private ArrayList<DiscoveryGameFragmentCategoryInfo> categoryInfos;

    public static final int MAX_ICON_NUM = 8;

    public void add(DiscoveryGameFragmentCategoryInfo categoryInfo) {
        if (categoryInfos == null) {
            categoryInfos = new ArrayList<>();
        }

        if (categoryInfo != null && categoryInfos.size() < MAX_ICON_NUM) {
            categoryInfos.add(categoryInfo);
        }
    }

    public void clear() {
        if (categoryInfos != null) {
            categoryInfos.clear();
        }
    }

    public ArrayList<DiscoveryGameFragmentCategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(ArrayList<DiscoveryGameFragmentCategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }
}

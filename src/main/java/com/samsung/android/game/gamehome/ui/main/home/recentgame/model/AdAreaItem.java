/*
 * Holds a list of ad entries for a view pager and an infinite-scroll flag. Both are fixed at
 * construction and returned exactly as given.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.model;

import java.util.List;

public class AdAreaItem {
    private List<Object> mAdItemList;
    private boolean mIsInfiniteScroll;

    public AdAreaItem(List<Object> viewPagerAdItemList, boolean isInfiniteScroll) {
        mAdItemList = viewPagerAdItemList;
        mIsInfiniteScroll = isInfiniteScroll;
    }

    public List<Object> getAdItemList() {
        return mAdItemList;
    }

    /**
     * Gives false for a null list as well as an empty one, so getAdItemList can still return null
     * when this is false.
     */
    public boolean hasAdItems() {
        return mAdItemList != null && !mAdItemList.isEmpty();
    }

    public boolean isInfiniteScroll() {
        return mIsInfiniteScroll;
    }
}

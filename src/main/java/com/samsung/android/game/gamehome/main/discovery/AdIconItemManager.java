package com.samsung.android.game.gamehome.main.discovery;

import java.util.List;

/**
 * AdIconItemManager is to keep AdTitleItem and list of AdIconItem
 * It is the connect point between AdTitleItem and AdIconItem
 */
class AdIconItemManager {
    private AdTitleItem mAdTitleItem;
    private List<AdIconItem> mAdIconItemList;

    /**
     * Title and icon list are set separately after construction, and both must be set before the
     * other methods are used.
     */
    void setAdTitleItem(AdTitleItem adTitleItem) {
        mAdTitleItem = adTitleItem;
    }

    void setAdIconItemList(List<AdIconItem> adIconItemList) {
        mAdIconItemList = adIconItemList;
    }

    /**
     * The list is kept by reference, so a removal also changes the caller's list. Calling this
     * before setAdIconItemList throws NullPointerException.
     */
    void removeAdIconItem(AdIconItem adIconItem) {
        mAdIconItemList.remove(adIconItem);
    }

    /**
     * False once every icon has been removed.
     */
    boolean hasAdIconItem() {
        return !mAdIconItemList.isEmpty();
    }

    AdTitleItem getAdTitleItem() {
        return mAdTitleItem;
    }

    int getIconItemSize() {
        return mAdIconItemList.size();
    }
}

/*
 * Links the title entry and the icon entries built from one native icon ad, and holds the
 * hide-click listener they all share. convertAdIconToItemList fills it only after both lists are
 * built.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import java.util.List;

class CommonAdIconItemManager {
    private CommonAdTitleItem mCommonAdTitleItem;
    private List<CommonAdIconItem> mCommonAdIconItemList;
    private CommonViewBinder.OnAdIconHideClickListener mOnAdIconHideClickListener;

    public CommonAdIconItemManager(CommonViewBinder.OnAdIconHideClickListener onAdIconHideClickListener) {
        mOnAdIconHideClickListener = onAdIconHideClickListener;
    }

    void setAdTitleItem(CommonAdTitleItem commonAdTitleItem) {
        mCommonAdTitleItem = commonAdTitleItem;
    }

    /**
     * Keeps the list reference it is given rather than a copy, so removeAdIconItem edits that same
     * list. convertAdIconToItemList passes its separate icon list here, not the item list it
     * returns.
     */
    void setAdIconItemList(List<CommonAdIconItem> commonAdIconItemList) {
        mCommonAdIconItemList = commonAdIconItemList;
    }

    void removeAdIconItem(CommonAdIconItem commonAdIconItem) {
        mCommonAdIconItemList.remove(commonAdIconItem);
    }

    /**
     * Both this and getAdIconItemSize need setAdIconItemList to have run first, because until then
     * the list field is null.
     */
    boolean hasAdIconItem() {
        return !mCommonAdIconItemList.isEmpty();
    }

    CommonAdTitleItem getAdTitleItem() {
        return mCommonAdTitleItem;
    }

    int getAdIconItemSize() {
        return mCommonAdIconItemList.size();
    }

    CommonViewBinder.OnAdIconHideClickListener getOnAdIconHideClickListener() {
        return mOnAdIconHideClickListener;
    }
}

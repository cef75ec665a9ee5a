/*
 * Holds one game as an icon row for the main list, the full list and the galaxy ranking list. The
 * constructor's type argument sets which kind of row it is; the class does not fix it.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import android.text.TextUtils;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;

class CommonIconItem extends CommonItem {
    private GroupGameInfo mGroupGameInfo;
    private String mGroupTitle;

    /**
     * True only where convertGroupsToItemList builds main-list icons; the other two converters
     * pass false.
     */
    private boolean mIsMain;

    /**
     * False by default; convertGroupsToItemListForCommonListActivity sets it on the item just
     * before the ad placeholder.
     */
    private boolean mItemFeedbackNeeded = false;

    CommonIconItem(GroupGameInfo groupGameInfo, String groupTitle, boolean isMain, int type) {
        super(type);

        mGroupGameInfo = groupGameInfo;
        mGroupTitle = groupTitle;
        mIsMain = isMain;
    }

    GroupGameInfo getGroupGameInfo() {
        return mGroupGameInfo;
    }

    String getGameName() {
        return mGroupGameInfo.getGameName();
    }

    String getCompanyName() {
        return mGroupGameInfo.getCompanyName();
    }

    String getIconUrl() {
        return mGroupGameInfo.getIconImage().getUrl();
    }

    String getPackageName() {
        return mGroupGameInfo.getPackageName();
    }

    String getStoreLink() {
        return mGroupGameInfo.getLink();
    }

    void setItemFeedbackNeeded(boolean itemFeedbackNeeded) {
        mItemFeedbackNeeded = itemFeedbackNeeded;
    }

    boolean isItemFeedbackNeeded() {
        return mItemFeedbackNeeded;
    }

    /**
     * Returns the strategy package name when it has text, and falls back to the plain package name
     * when it is null or empty.
     */
    String getPackageNameStrategyFirst() {
        String strategyPackageName = mGroupGameInfo.getStrategyPackageName();

        if (TextUtils.isEmpty(strategyPackageName)) {
            return mGroupGameInfo.getPackageName();
        }

        return strategyPackageName;
    }

    int getRank() {
        return mGroupGameInfo.getRank();
    }

    String getGroupTitle() {
        return mGroupTitle;
    }

    boolean isMain() {
        return mIsMain;
    }
}

/*
 * A title entry for a block of ad icons. Its sub-icon count is read live from the shared manager,
 * so the count drops as icons are removed.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

class CommonAdTitleItem extends CommonItem {
    private CommonAdIconItemManager mCommonAdIconItemManager;

    CommonAdTitleItem(CommonAdIconItemManager commonAdIconItemManager) {
        super(TYPE_AD_TITLE);
        mCommonAdIconItemManager = commonAdIconItemManager;
    }

    int getSubIconItemSize() {
        return mCommonAdIconItemManager.getAdIconItemSize();
    }
}

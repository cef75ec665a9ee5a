/*
 * Wraps one ad AppIcon as a card item, together with its index and the AdIconItemManager it shares
 * with the card's AdTitleItem. Removing this item through that manager changes the count the title
 * reports.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.mas.ads.AppIcon;

/**
 * It is representation of AppIcon in Card
 */
class AdIconItem extends Item {
    private int         mIndex;
    private AppIcon     mAppIcon;
    private AdIconItemManager mAdIconItemManager;

    /**
     * Passes 20 to Item, a code that no other item class here uses, then records themeIndex and i
     * through Item's setter.
     */
    AdIconItem(AppIcon appIcon, int index, AdIconItemManager adIconItemManager, int themeIndex, int i) {
        super(20);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
        mAppIcon = appIcon;
        mIndex = index;
        mAdIconItemManager = adIconItemManager;
    }

    int getIndex() {
        return mIndex;
    }

    AppIcon getAppIcon() {
        return mAppIcon;
    }

    AdIconItemManager getAdIconItemManager() {
        return mAdIconItemManager;
    }
}

/*
 * Holds one app icon from a native icon ad, placed in the common list as a TYPE_AD_ICON entry
 * together with the ad it came from.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;

class CommonAdIconItem extends CommonItem {
    private NativeAppIconAd mNativeAppIconAd;
    private AppIcon mAppIcon;
    /**
     * convertAdIconToItemList gives the title entry and every icon built from the same ad this one
     * manager, so removing an icon through it changes the count the title reports.
     */
    private CommonAdIconItemManager mCommonAdIconItemManager;

    CommonAdIconItem(NativeAppIconAd nativeAppIconAd, AppIcon appIcon,
                     CommonAdIconItemManager manager) {
        super(TYPE_AD_ICON);
        mNativeAppIconAd = nativeAppIconAd;
        mAppIcon = appIcon;
        mCommonAdIconItemManager = manager;
    }

    AppIcon getAppIcon() {
        return mAppIcon;
    }

    CommonAdIconItemManager getCommonAdIconItemManager() {
        return mCommonAdIconItemManager;
    }

    NativeAppIconAd getNativeAppIconAd() {
        return mNativeAppIconAd;
    }
}

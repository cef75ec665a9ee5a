/*
 * Wraps a received banner for the ad area, fixes its layout kind once at construction, and
 * forwards its data accessors. The kind decides how combineList groups banners and how
 * calcTotalAdItemWidth sizes them.
 */
package com.samsung.android.game.gamehome.ui.main.home.adarea;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse;

import java.util.List;

class BannerItem {
    /**
     * Used when a banner is neither image-only nor icon-text; such a banner is sized and grouped
     * like any banner that is not image-only.
     */
    static final int TYPE_NONE = -1;
    static final int TYPE_IMAGE_ONLY = 0;
    static final int TYPE_STUB = 1;

    private AdAreaContentsResponse.AdItem.Banner mBannerItem;
    private int mType;

    BannerItem(AdAreaContentsResponse.AdItem.Banner item) {
        mBannerItem = item;
        // Image-only is checked first, so a banner that reports both kinds becomes
        // TYPE_IMAGE_ONLY.
        if (item.isImageOnlyType()) {
            mType = TYPE_IMAGE_ONLY;
        } else if (item.isIconTextType()) {
            mType = TYPE_STUB;
        } else {
            mType = TYPE_NONE;
        }
    }

    AdAreaContentsResponse.AdItem.Banner getBannerItem() {
        return mBannerItem;
    }

    int getBannerType() {
        return mType;
    }

    boolean isImageOnlyType() {
        return mType == TYPE_IMAGE_ONLY;
    }

    String getBannerGameType() {
        return mBannerItem.getBannerGameType();
    }

    List<String> getMultiGamesList() {
        return mBannerItem.getMultiGamesList();
    }

    String getBannerLogKey() {
        return mBannerItem.getLogKey();
    }

    String getBannerId() {
        return mBannerItem.getBannerId();
    }

    String getPackageName() {
        return mBannerItem.getPackageName();
    }

    String getLink() {
        return mBannerItem.getLink();
    }
}

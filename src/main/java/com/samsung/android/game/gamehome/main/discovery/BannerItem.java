/*
 * Wraps one GroupItem as a list entry created with type code 7 and exposes its banner fields by
 * forwarding each call to that GroupItem, so values are read from the wrapped object at call time
 * rather than stored here.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class BannerItem extends Item {

    private GroupItem mGroupItem;

    /**
     * The group item must be non-null, since every getter except getGroupItem dereferences it
     * without a check.
     */
    BannerItem(GroupItem groupItem) {
        super(7);

        mGroupItem = groupItem;
    }

    String getImageUrl() {
        return mGroupItem.getBannerImageUrl();
    }

    String getTitle() {
        return mGroupItem.getTitle();
    }

    String getDescription() {
        return mGroupItem.getDescription();
    }

    String getUrl() {
        return mGroupItem.getBannerUrl();
    }

    String getDeepLinkUrl() {
        return mGroupItem.getBannerDeepLinkUrl();
    }

    GroupItem getGroupItem() {
        return mGroupItem;
    }

    String getPackageName() {
        return mGroupItem.getBannerPackageName();
    }

    /**
     * The four kind checks are answered entirely by GroupItem, so whether more than one can be
     * true at once depends on that class.
     */
    boolean isUrlBanner() {
        return mGroupItem.isUrlBanner();
    }

    boolean isSingleGameBanner() {
        return mGroupItem.isSingleGameBanner();
    }

    boolean isMultiGamesBanner() {
        return mGroupItem.isMultiGamesBanner();
    }

    boolean isDeepLinkBanner() {
        return mGroupItem.isDeepLinkBanner();
    }
}

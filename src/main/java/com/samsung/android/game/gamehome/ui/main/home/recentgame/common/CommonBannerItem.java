/*
 * A banner entry that wraps one discovery group and reads the banner image from that group on each
 * call.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

class CommonBannerItem extends CommonItem {
    private DiscoveryContentsResponse.Group mGroup;

    CommonBannerItem(DiscoveryContentsResponse.Group group) {
        super(TYPE_BANNER);
        mGroup = group;
    }

    DiscoveryContentsResponse.Group.BannerImage getBannerImage() {
        return mGroup.getBannerImage();
    }

    /**
     * Walks from the group to the banner image and then to the image, so it needs both to be
     * non-null.
     */
    String getBannerImageUrl() {
        return mGroup.getBannerImage().getImage().getUrl();
    }
}

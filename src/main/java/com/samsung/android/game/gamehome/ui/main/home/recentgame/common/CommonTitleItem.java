package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

/**
 * Header row for a ranking group in the main list; its click opens the group's list.
 */
class CommonTitleItem extends CommonItem {
    private DiscoveryContentsResponse.Group mGroup;

    CommonTitleItem(DiscoveryContentsResponse.Group group) {
        super(TYPE_TITLE);
        mGroup = group;
    }

    String getTitle() {
        return mGroup.getTitle();
    }

    String getDescription() {
        return mGroup.getDescription();
    }

    String getGroupType() {
        return mGroup.getGroupType();
    }

    String getGroupId() {
        return mGroup.getGroupId();
    }
}

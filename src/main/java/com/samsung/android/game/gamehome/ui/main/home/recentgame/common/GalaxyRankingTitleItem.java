package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

/**
 * Header row of a Galaxy ranking group in the common list (TYPE_TITLE_GALAXY_RANKING); its click
 * opens the group's ranking list.
 */
class GalaxyRankingTitleItem extends CommonItem {
    private DiscoveryContentsResponse.Group mGroup;

    GalaxyRankingTitleItem(DiscoveryContentsResponse.Group group) {
        super(TYPE_TITLE_GALAXY_RANKING);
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

/*
 * A header entry for an editor group that reads the title and description from the group each
 * time. convertGroupsToItemList places it directly before the game-list entry for the same group.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

class CommonEditorTitleItem extends CommonItem {
    private DiscoveryContentsResponse.Group mGroup;

    CommonEditorTitleItem(DiscoveryContentsResponse.Group group) {
        super(TYPE_EDITOR_TITLE);
        mGroup = group;
    }

    String getTitle() {
        return mGroup.getTitle();
    }

    String getDescription() {
        return mGroup.getDescription();
    }
}

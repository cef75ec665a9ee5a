/*
 * One entry that stands for a whole editor group's game list. It keeps the group instead of adding
 * one entry per game, unlike ranking groups, which expand into icon entries.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

class CommonEditorGameListItem extends CommonItem {
    private DiscoveryContentsResponse.Group mGroup;

    CommonEditorGameListItem(DiscoveryContentsResponse.Group group) {
        super(TYPE_EDITOR_GAME_LIST);

        mGroup = group;
    }

    DiscoveryContentsResponse.Group getGroup() {
        return mGroup;
    }
}

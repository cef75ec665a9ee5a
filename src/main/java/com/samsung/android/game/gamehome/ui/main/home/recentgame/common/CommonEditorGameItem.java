/*
 * Pairs one game with the editor group it was listed in, so the game binder can log events and
 * open details using group data such as the type, log key and title.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

class CommonEditorGameItem {
    private GroupGameInfo mGroupGameInfo;
    private DiscoveryContentsResponse.Group mGroup;

    CommonEditorGameItem(GroupGameInfo gameInfo, DiscoveryContentsResponse.Group group) {
        mGroupGameInfo = gameInfo;
        mGroup = group;
    }

    GroupGameInfo getGroupGameInfo() {
        return mGroupGameInfo;
    }

    DiscoveryContentsResponse.Group getGroup() {
        return mGroup;
    }
}

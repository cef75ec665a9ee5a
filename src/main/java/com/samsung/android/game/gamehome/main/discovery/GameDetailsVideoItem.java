/*
 * Game details entry that keeps the base type codes, 2 for a video game and 20 for a
 * pre-registration event; each setType repeats the value the matching base constructor already
 * assigned.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class GameDetailsVideoItem extends GameDetailsItem {

    GameDetailsVideoItem(GroupItem groupItem, VideoGameItem videoGameItem, int index, String tagId) {
        super(groupItem, videoGameItem, index, tagId);

        setType(2);
    }

    GameDetailsVideoItem(GroupItem groupItem, PreRegistrationEventItem item, int index, String tagId) {
        super(groupItem, item, index, tagId);
        setType(20);
    }
}

/*
 * Game details entry with its own type codes, 3 for a video game and 21 for a pre-registration
 * event, set over the codes 2 and 20 that the shared constructors assign.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class GameDetailsVerticalVideoItem extends GameDetailsItem {

    GameDetailsVerticalVideoItem(GroupItem groupItem, VideoGameItem videoGameItem, int index, String tagId) {
        super(groupItem, videoGameItem, index, tagId);

        setType(3);
    }

    GameDetailsVerticalVideoItem(GroupItem groupItem, PreRegistrationEventItem item, int index, String tagId) {
        super(groupItem, item, index, tagId);
        // Must follow super, which sets 20 and marks the item as pre-registration; only the type
        // code changes.
        setType(21);
    }
}

/*
 * A game details entry that reuses the video-based GameDetailsItem setup but relabels itself with
 * type code 11.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class GameDetailsIconItem extends GameDetailsItem {

    GameDetailsIconItem(GroupItem groupItem, VideoGameItem videoGameItem, int index, String tagId) {
        super(groupItem, videoGameItem, index, tagId);

        // Runs after super, which already set type 2, so this value replaces it.
        setType(11);
    }
}

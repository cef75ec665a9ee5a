/*
 * A list entry that carries only the TYPE_AD_VIDEO_DUMMY type; convertGroupsToItemList inserts one
 * for each video-ad group.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

public class CommonAdVideoDummyItem extends CommonItem {
    public CommonAdVideoDummyItem() {
        super(TYPE_AD_VIDEO_DUMMY);
    }
}

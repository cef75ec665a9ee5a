/*
 * A list entry that carries only the TYPE_AD_ICON_DUMMY type and no data of its own.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

public class CommonAdIconDummyItem extends CommonItem {
    public CommonAdIconDummyItem() {
        super(TYPE_AD_ICON_DUMMY);
    }
}

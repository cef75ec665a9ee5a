/*
 * A type-only entry that closes a run of icons; the converter adds one after ranking icons and one
 * after ad icons.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

class CommonIconLastDummyItem extends CommonItem {

    CommonIconLastDummyItem() {
        super(TYPE_ICON_LAST_DUMMY_IN_MAIN);
    }
}

/*
 * A type-only entry that convertGroupsToItemList appends last and that
 * getCommonBottomDummyItemList returns on its own.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

class CommonBottomDummyItem extends CommonItem {
    CommonBottomDummyItem() {
        super(TYPE_COMMON_BOTTOM_DUMMY);
    }
}

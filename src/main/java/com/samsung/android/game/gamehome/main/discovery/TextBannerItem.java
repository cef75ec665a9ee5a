/*
 * Banner item built from a GroupItem and set to type 7; unlike ImageBannerItem, it has no title
 * override of its own.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class TextBannerItem extends BannerItem {

    TextBannerItem(GroupItem groupItem, int themeIndex, int i) {
        super(groupItem);
        setType(7);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
    }
}

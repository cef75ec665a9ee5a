/*
 * Banner item built from a GroupItem and set to type 6. Its title is a fixed resource string
 * rather than anything taken from the GroupItem.
 */
package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class ImageBannerItem extends BannerItem {
    private String mTitle;

    ImageBannerItem(GroupItem groupItem, Context context, int themeIndex, int i) {
        super(groupItem);
        setType(6);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
        // The Context is used only here, to resolve the string, and is not kept.
        mTitle = context.getString(R.string.DREAM_GH_HEADER_RECOMMENDED_CONTENT_ABB);
    }

    @Override
    String getTitle() {
        return mTitle;
    }
}

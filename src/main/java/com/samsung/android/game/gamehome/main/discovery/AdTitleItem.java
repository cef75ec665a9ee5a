/*
 * Title row of an ad icon card. The heading text is read from a string resource once, at
 * construction, while the icon count is asked of the shared AdIconItemManager on every call.
 */
package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;

import com.samsung.android.game.gamehome.R;

/**
 * AdTitleItem is the title item of an ad icon card
 */
class AdTitleItem extends Item {
    private String              mTitle;
    private AdIconItemManager   mAdIconItemManager;

    AdTitleItem(Context context, AdIconItemManager adIconItemManager, int themeIndex, int i) {
        super(21);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
        mTitle = context.getString(R.string.DREAM_GH_HEADER_GAMES_FOR_YOU_ABB);
        mAdIconItemManager = adIconItemManager;
    }

    String getTitle() {
        return mTitle;
    }

    /**
     * This is a live count, not a snapshot: it reflects removals made through the manager, and it
     * needs the manager's icon list to have been set first.
     */
    int getSubIconItemSize() {
        return mAdIconItemManager.getIconItemSize();
    }
}

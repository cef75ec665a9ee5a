/*
 * Pairs a RecentGameItem with an int position. getTitle reads the game name from the wrapped item
 * on each call instead of copying it at construction.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.model;

import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentGameItem;

public class RecentGameTitleItem {
    private RecentGameItem mRecentGameItem;
    private int mPosition;

    public RecentGameTitleItem(RecentGameItem recentGameItem, int position) {
        mRecentGameItem = recentGameItem;
        mPosition = position;
    }

    public String getTitle() {
        return mRecentGameItem.getGameName();
    }

    public int getPosition() {
        return mPosition;
    }
}

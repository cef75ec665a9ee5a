/*
 * Callback asking a screen to refresh, given change flag and type.
 */
package com.samsung.android.game.gamehome.mypage.games;

interface RefreshListener {
    void doRefresh(boolean isDataChanged, int type);
}

/*
 * Callbacks for a list of MyGamesItemInfo entries. Click and menu events both carry the item with
 * panel, app, link, download and install-time strings. Refresh takes nothing, details takes only
 * the item, and long click passes the view and position.
 */
package com.samsung.android.game.gamehome.app.main.mygames;

import android.view.View;

import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo;

public interface MyGamesListener {
    void onGameClick(MyGamesItemInfo gameItem, int dbPosition, int indexType, String panelId, String panelName, String appId, String gameLink, String downloadID, String firstInstallTime);
    void onGameMenuClick(View anchor, MyGamesItemInfo gameInfo, int position, int menuId, String panelId, String panelName, String appId, String gameLink, String downloadID, String firstInstallTime);

    void onRefresh();

    void onGameDetails(MyGamesItemInfo myGameItem);

    void onGameLongClick(View view, MyGamesItemInfo gameItem, int position);
}

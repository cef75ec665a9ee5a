/*
 * Callbacks taking a HomeMyGameInfo: one for the item itself, one for its menu, with a view and
 * index.
 */
package com.samsung.android.game.gamehome.app.mygames.actions;

import android.view.View;

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo;

public interface MyGamesActionListener {
    void onItemAction(HomeMyGameInfo gameInfo);

    void onItemMenuAction(HomeMyGameInfo data, View v, int index);
}

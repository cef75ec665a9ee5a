package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;

/**
 * A long press on a removed game's row starts the edit mode with that row selected; other rows
 * cannot be deleted, so they do nothing.
 */
class GameLongClickListener implements View.OnLongClickListener {
    private final MyGamesAdapter adapter;
    private final MyGamesItem game;
    private final int position;

    GameLongClickListener(MyGamesAdapter adapter, MyGamesItem game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.isActionModeActive() || !game.isDeleted()) {
            return false;
        }
        adapter.selectedPositions.put(position, true);
        adapter.startActionMode();
        return true;
    }
}

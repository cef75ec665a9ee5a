package com.samsung.android.game.gamehome.mypage.games;

import java.util.List;

/**
 * Shows a period's games on the main thread: the number of deletable (removed) games is counted
 * again, the rows are redrawn and the sort header leaves its loading state.
 */
class DataRefreshRunnable implements Runnable {
    private final MyGamesAdapter adapter;
    private final List<MyGamesItem> games;

    DataRefreshRunnable(MyGamesAdapter adapter, List<MyGamesItem> games) {
        this.adapter = adapter;
        this.games = games;
    }

    @Override
    public void run() {
        adapter.selectableCount = 0;
        for (MyGamesItem game : games) {
            if (game.isDeleted()) {
                adapter.selectableCount++;
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(2, "loadingStop");
    }
}

package com.samsung.android.game.gamehome.detail;

import android.view.View;

/** The info row's action button: opens the game when installed, else its store page. */
class OpenButtonListener implements View.OnClickListener {
    private final DetailAdapter adapter;

    OpenButtonListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openGameOrStore();
    }
}

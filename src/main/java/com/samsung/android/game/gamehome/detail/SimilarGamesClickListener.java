package com.samsung.android.game.gamehome.detail;

import android.view.View;

/** The info row's "Games similar to" header: brings the related games below it into view. */
class SimilarGamesClickListener implements View.OnClickListener {
    private final DetailAdapter adapter;

    SimilarGamesClickListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.getRecyclerView().smoothScrollToPosition(1);
    }
}

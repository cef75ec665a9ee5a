package com.samsung.android.game.gamehome.search;

import android.view.View;

/**
 * A tap on a search result row: hands the row to the adapter's listener (the game's detail page).
 */
class DetailClickListener implements View.OnClickListener {
    private final SearchSamsungGameAdapter adapter;
    private final int position;

    DetailClickListener(SearchSamsungGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }
    }
}

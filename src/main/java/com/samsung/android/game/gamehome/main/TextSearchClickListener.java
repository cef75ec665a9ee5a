/*
 * Starts the search screen from the games tab's sliding hint, reading the keyword from the games
 * tab's text search view.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.search.SearchActivityCHN;

/**
 * A tap on the games tab's sliding hint: the search screen searches the keyword shown.
 */
class TextSearchClickListener implements View.OnClickListener {
    private final GameFragment fragment;

    TextSearchClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SearchActivityCHN.class);
        String keyword = fragment.textSearchView.getCurQueryString();
        // Only a non-empty keyword turns the intent into ACTION_SEARCH with the SEARCH_SLIDE_AUTO
        // extra.
        if (!keyword.isEmpty()) {
            intent.setAction(Intent.ACTION_SEARCH);
            intent.putExtra("SEARCH_SLIDE_AUTO", keyword);
        }
        fragment.startActivity(intent);
    }
}

package com.samsung.android.game.gamehome.search;

import android.view.View;

/**
 * The toolbar's up button on the search screen: the same as back.
 */
class NavigationClickListener implements View.OnClickListener {
    private final SearchActivityCHN activity;

    NavigationClickListener(SearchActivityCHN activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

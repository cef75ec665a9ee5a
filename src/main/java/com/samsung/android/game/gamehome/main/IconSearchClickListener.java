/*
 * One sentence is enough here: a tap starts the Chinese search activity from the games tab.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.search.SearchActivityCHN;

/**
 * The games tab's search icon: opens the search screen.
 */
class IconSearchClickListener implements View.OnClickListener {
    private final GameFragment fragment;

    IconSearchClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity supplies the intent's context, and the fragment starts it, so
        // the fragment must still be attached to its host.
        fragment.startActivity(new Intent(fragment.activity, SearchActivityCHN.class));
    }
}

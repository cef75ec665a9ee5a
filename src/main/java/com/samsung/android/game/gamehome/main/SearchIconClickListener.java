/*
 * Opens the discovery tab's search screen with a plain intent, carrying no keyword and no search
 * action, unlike a tap on the sliding hint.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.search.SearchActivityCHN;

/**
 * The discovery tab's search icon: opens the search screen.
 */
class SearchIconClickListener implements View.OnClickListener {
    private final DiscoveryFragmentWrapper fragment;

    SearchIconClickListener(DiscoveryFragmentWrapper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.activity, SearchActivityCHN.class));
    }
}

/*
 * Starts the search screen from the discovery tab's sliding hint, passing the keyword shown at the
 * moment of the tap.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.search.SearchActivityCHN;

/**
 * A tap on the discovery tab's sliding hint: the search screen searches the keyword shown.
 */
class SearchViewClickListener implements View.OnClickListener {
    private final DiscoveryFragmentWrapper fragment;

    SearchViewClickListener(DiscoveryFragmentWrapper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SearchActivityCHN.class);
        String keyword = fragment.searchSlideView.getCurQueryString();
        // An empty keyword opens the screen plainly; otherwise ACTION_SEARCH and the
        // SEARCH_SLIDE_AUTO extra carry the keyword.
        if (!keyword.isEmpty()) {
            intent.setAction(Intent.ACTION_SEARCH);
            intent.putExtra("SEARCH_SLIDE_AUTO", keyword);
        }
        fragment.startActivity(intent);
    }
}

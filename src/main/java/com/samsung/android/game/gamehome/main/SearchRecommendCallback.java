/*
 * Hands the server's search recommendations for the discovery tab to a new slide controller built
 * on the tab's slide view. The answer is ignored while that view does not exist.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.search.slide.SearchSlideController;

import java.util.ArrayList;

/**
 * The discovery tab's search recommendations: their keywords slide in the search hint.
 */
class SearchRecommendCallback implements GLServerAPICallback {
    private final DiscoveryFragmentWrapper fragment;

    SearchRecommendCallback(DiscoveryFragmentWrapper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {
        if (fragment.searchSlideView == null) {
            return;
        }
        // Each answer builds a fresh controller and stores it in searchSlideHelper, replacing the
        // previous one.
        fragment.searchSlideHelper = new SearchSlideController(fragment.searchSlideView);
        fragment.searchSlideHelper.setRecommends(searchRecommends);
    }
}

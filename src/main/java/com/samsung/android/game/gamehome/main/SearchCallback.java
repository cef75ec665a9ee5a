/*
 * Handles two server answers for the games tab. Search icon info fills the link image and shows
 * its layout, and recommendations start a slide controller on the text search view. Both write
 * into the fragment's fields, and each returns early while its view is missing.
 */
package com.samsung.android.game.gamehome.main;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SearchIconInfo;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.search.slide.SearchSlideController;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;

/**
 * The games tab's search answers: the linked icon beside the search box, and the recommendations
 * whose keywords slide in the search hint.
 */
class SearchCallback implements GLServerAPICallback {
    private final GameFragment fragment;

    SearchCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetSearchIconInfo(SearchIconInfo searchIconInfo) {
        if (searchIconInfo == null || fragment.searchIconLayout == null) {
            return;
        }
        // Kept on the fragment so that SearchLinkClickListener can read the jump type and link
        // when the icon is tapped.
        fragment.searchIconInfo = searchIconInfo;
        ImageLoader.load(fragment.searchLinkImage, searchIconInfo.getSearch_icon());
        fragment.searchIconLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {
        if (fragment.textSearchView == null) {
            return;
        }
        // Each answer builds a new controller, which replaces any earlier one held by the
        // fragment.
        fragment.searchSlideController = new SearchSlideController(fragment.textSearchView);
        fragment.searchSlideController.setRecommends(searchRecommends);
    }
}

package com.samsung.android.game.gamehome.search;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;

import java.util.ArrayList;

/**
 * The search screen's recommendations (popular games and searches): kept on the screen and handed
 * to its recommend rows.
 */
class RecommendCallback implements GLServerAPICallback {
    private final SearchActivityCHN activity;

    RecommendCallback(SearchActivityCHN activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {
        ArrayList<SearchRecommend> recommends = searchRecommends != null ? searchRecommends : new ArrayList<>();
        activity.historyList = recommends;
        if (activity.recommendController != null) {
            activity.recommendController.setSearchRecommendList(recommends);
        }
    }
}

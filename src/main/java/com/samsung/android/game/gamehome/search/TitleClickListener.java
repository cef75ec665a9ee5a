package com.samsung.android.game.gamehome.search;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.GLServerAPI;

/**
 * The search screen's try-again button: asks for the recommendations if none came yet and runs
 * the current query again (an empty one returns to the recommendations).
 */
class TitleClickListener implements View.OnClickListener {
    private final SearchActivityCHN activity;

    TitleClickListener(SearchActivityCHN activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.historyList == null) {
            GLServerAPI.getInstance().getSearchRecommend(activity.recommendCallback);
        }
        activity.searchController.CheckNetworkandSearchWord(activity.searchController.getQuery());
    }
}

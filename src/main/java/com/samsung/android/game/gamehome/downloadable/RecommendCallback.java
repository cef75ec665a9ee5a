/*
 * Receives the server's search recommendations for the download screen and rebuilds its popular
 * games strip on each call. Games from every recommendation group are flattened in order, skipping
 * groups with no list and games already installed. The result replaces the activity's popularGames
 * and popularAdapter, which DownloadListener later uses to redraw a package.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.ArrayList;

/**
 * The download screen's popular games: the recommended games not yet installed, under the
 * download list.
 */
class RecommendCallback implements GLServerAPICallback {
    private final DownloadManageActivity activity;

    RecommendCallback(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {
        ArrayList<SearchRecommend.SearchGames> games = new ArrayList<>();
        // A null answer gives an empty list, which hides the strip.
        if (searchRecommends != null) {
            for (SearchRecommend recommend : searchRecommends) {
                if (recommend.getSearchGames() == null) {
                    continue;
                }
                for (SearchRecommend.SearchGames game : recommend.getSearchGames()) {
                    // Install state is checked only now, so a game installed later stays listed
                    // until the next answer.
                    if (!PackageUtil.isAppInstalled(activity, game.getAppPackage())) {
                        games.add(game);
                    }
                }
            }
        }
        activity.popularGames = games;
        activity.popularAdapter = new DownloadPopularGameAdapter(games);
        activity.popularList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.popularList.setAdapter(activity.popularAdapter);
        // INVISIBLE rather than GONE keeps the strip's space in the layout when no game is left.
        activity.popularLayout.setVisibility(games.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}

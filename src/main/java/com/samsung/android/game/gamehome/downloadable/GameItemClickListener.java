/*
 * Click handler for a popular game's row, bound to one holder and one game. It opens the page by
 * package name with the holder's context, whatever the game's install or download state.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * A recommended game's row: opens the game's detail page.
 */
class GameItemClickListener implements View.OnClickListener {
    private final DownloadPopularGameAdapter.GameViewHolder holder;
    private final SearchRecommend.SearchGames game;

    GameItemClickListener(DownloadPopularGameAdapter.GameViewHolder holder, SearchRecommend.SearchGames game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        GameLauncherUtil.jumpToGameDetailPage(holder.context, game.getAppPackage());
    }
}

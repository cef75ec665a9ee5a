/*
 * Click handler for a popular game's progress bar, keyed by the game's package. A finished
 * download is checked first, so installing takes precedence over the stop dialog. A game in
 * neither state ignores the click.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.view.View;

import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * A recommended game's progress bar: installs a finished download, else asks to stop it.
 */
class GameProgressClickListener implements View.OnClickListener {
    private final DownloadPopularGameAdapter.GameViewHolder holder;
    private final SearchRecommend.SearchGames game;

    GameProgressClickListener(DownloadPopularGameAdapter.GameViewHolder holder, SearchRecommend.SearchGames game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (DownloadInstallService.isDownloadCompleted(game.getAppPackage())) {
            DownloadInstallService.installPackage(holder.context, game.getAppPackage());
        } else if (DownloadInstallService.isDownloading(game.getAppPackage())) {
            GameLauncherUtil.showDeleteDownloadDialog(holder.context, game.getAppPackage());
        }
    }
}

/*
 * Click handler for a popular game's button, bound to one holder and one recommended game and
 * keyed by the game's package.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * A recommended game's button: opens the installed game, else starts its download and shows the
 * row's progress.
 */
class GameDownloadClickListener implements View.OnClickListener {
    private final DownloadPopularGameAdapter.GameViewHolder holder;
    private final SearchRecommend.SearchGames game;

    GameDownloadClickListener(DownloadPopularGameAdapter.GameViewHolder holder, SearchRecommend.SearchGames game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (PackageUtil.isAppInstalled(holder.context, game.getAppPackage())) {
            Intent launch = holder.context.getPackageManager().getLaunchIntentForPackage(game.getAppPackage());
            // If the installed package has no launch intent, the click does nothing and no
            // download is tried.
            if (launch != null) {
                holder.context.startActivity(launch);
            }
            return;
        }
        // The game's name is recorded with the Download event before the install starts.
        GameLauncherUtil.savePackageNameAndBigData(holder.context, "Download", game.getAppName());
        GameLauncherUtil.installDirectly(holder.context, game.getAppPackage(), game.getAppName(), game.getAppIconUrl());
        // The holder is redrawn at once rather than only when the service next reports.
        holder.updateDownloadProgress();
    }
}

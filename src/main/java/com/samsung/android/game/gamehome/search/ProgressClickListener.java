package com.samsung.android.game.gamehome.search;

import android.view.View;

import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The progress view of a search result row: installs a finished download, otherwise offers to
 * delete the pending one.
 */
class ProgressClickListener implements View.OnClickListener {
    private final SearchSamsungGameAdapter.ViewHolder holder;

    ProgressClickListener(SearchSamsungGameAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (DownloadInstallService.isDownloadCompleted(holder.packageName)) {
            DownloadInstallService.installPackage(holder.context, holder.packageName);
        } else {
            GameLauncherUtil.showDeleteDownloadDialog(holder.context, holder.packageName);
        }
    }
}

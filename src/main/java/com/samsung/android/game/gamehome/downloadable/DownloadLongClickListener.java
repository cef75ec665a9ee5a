/*
 * Long-click handler for a download row, bound to one task's package id; it opens the stop dialog
 * through GameLauncherUtil.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.view.View;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * A long press on a running download asks whether to stop it.
 */
class DownloadLongClickListener implements View.OnLongClickListener {
    private final DownloadListAdapter.DownloadViewHolder holder;
    private final AppData task;

    DownloadLongClickListener(DownloadListAdapter.DownloadViewHolder holder, AppData task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed for a task that is not downloading;
        // true consumes it once the dialog is shown.
        if (!DownloadInstallService.isDownloading(task.getId())) {
            return false;
        }
        GameLauncherUtil.showDeleteDownloadDialog(holder.context, task.getId());
        return true;
    }
}

/*
 * Click handler bound to one row holder and one AppData task, keyed by the task's package id. An
 * installed package takes precedence over a finished download, and a click in neither state does
 * nothing.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * A download row's progress button: opens an installed game, installs a finished download.
 */
class DownloadClickListener implements View.OnClickListener {
    private final DownloadListAdapter.DownloadViewHolder holder;
    private final AppData task;

    DownloadClickListener(DownloadListAdapter.DownloadViewHolder holder, AppData task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (PackageUtil.isAppInstalled(holder.context, task.getId())) {
            Intent launch = holder.context.getPackageManager().getLaunchIntentForPackage(task.getId());
            // getLaunchIntentForPackage gives null for a package with no launcher activity; then
            // the click does nothing.
            if (launch != null) {
                holder.context.startActivity(launch);
            }
        } else if (DownloadInstallService.isDownloadCompleted(task.getId())) {
            DownloadInstallService.installPackage(holder.context, task.getId());
        }
    }
}

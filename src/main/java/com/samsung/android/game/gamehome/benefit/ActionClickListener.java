/*
 * Reads the package from the activity's recommendGift on every click, so the button always follows
 * the gift the activity holds now. The download service's state picks between installing and the
 * stop-download dialog.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * Kind 1: the gift list's download progress: installs a finished download, else asks to stop it.
 */
class ActionClickListener implements View.OnClickListener {
    private final BenefitGiftListActivity activity;

    ActionClickListener(int kind, BenefitGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.recommendGift.getApp_pkg();
        // A finished download is installed at once, and any other state asks whether to stop it.
        if (DownloadInstallService.isDownloadCompleted(packageName)) {
            DownloadInstallService.installPackage(activity, packageName);
        } else {
            GameLauncherUtil.showDeleteDownloadDialog(activity, packageName);
        }
    }
}

package com.samsung.android.game.gamehome.live.activity;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The game live list's controls. Kind 0, the download progress: installs a finished download, else
 * asks to stop it. Kind 1, "try again": with a connection, the lists load again. Kind 2, Download
 * (or Install): starts the game's download. Kind 3, Open: starts the installed game.
 */
class ButtonClickListener implements View.OnClickListener {
    private final GameListDataActivity activity;
    private final int kind;

    ButtonClickListener(GameListDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.gamePackage;
        switch (kind) {
            case 0:
                if (DownloadInstallService.isDownloadCompleted(packageName)) {
                    DownloadInstallService.installPackage(activity, packageName);
                } else {
                    GameLauncherUtil.showDeleteDownloadDialog(activity, packageName);
                }
                break;
            case 1:
                if (activity.checkNetwork()) {
                    activity.reloadData();
                }
                break;
            case 2:
                GameListDataActivity.logDownloadClick(activity, "Download", packageName, activity.gameName);
                GameLauncherUtil.installDirectly(activity, packageName, "", "");
                activity.updateDownloadButton(packageName, 0L, 0L);
                break;
            case 3:
                GameListDataActivity.logDownloadClick(activity, "Open", packageName, activity.gameName);
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    activity.startActivity(launch);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Handles one click on one of three live page controls, chosen by the kind fixed at construction,
 * and acts on the game package the page holds at that moment.
 */
package com.samsung.android.game.gamehome.live.activity;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The live page's controls. Kind 0, the download progress: installs a finished download, else asks
 * to stop it. Kind 1, "try again": with a connection, the page loads. Kind 2, Open: starts the
 * installed game.
 */
class ActionClickListener implements View.OnClickListener {
    private final LiveDetailH5Activity activity;
    private final int kind;

    ActionClickListener(LiveDetailH5Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, not stored, so the handler follows whatever package the page holds
        // when clicked.
        String packageName = activity.gamePackageName;
        switch (kind) {
            case 0:
                if (DownloadInstallService.isDownloadCompleted(packageName)) {
                    DownloadInstallService.installPackage(activity, packageName);
                } else {
                    GameLauncherUtil.showDeleteDownloadDialog(activity, packageName);
                }
                break;
            case 1:
                // Loading is tried only when refreshNetworkState reports true; otherwise this
                // click does nothing.
                if (activity.refreshNetworkState()) {
                    activity.initWebView();
                }
                break;
            case 2:
                // The Play event is sent before the launch lookup, so it is recorded even when
                // nothing starts.
                BigData.sendFBLog(FirebaseKey.FollowStreamFlow.Play, packageName);
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage gives null for a package with no launcher entry or not
                // installed, and then nothing is started.
                if (launch != null) {
                    activity.startActivity(launch);
                }
                break;
            default:
                break;
        }
    }
}

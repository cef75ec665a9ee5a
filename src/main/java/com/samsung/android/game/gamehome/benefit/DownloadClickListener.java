/*
 * Acts on the activity's current recommendGift at click time. An installed game is started through
 * its launch intent. Otherwise a direct install starts with the gift's name and icon, and the
 * download button is refreshed.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * The gift list's game button: opens the installed game, else starts its download.
 */
class DownloadClickListener implements View.OnClickListener {
    private final BenefitGiftListActivity activity;

    DownloadClickListener(BenefitGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.recommendGift.getApp_pkg();
        if (PackageUtil.isAppInstalled(activity, packageName)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launch intent gives null, and then nothing opens. The return still
            // skips the install path.
            if (launch != null) {
                activity.startActivity(launch);
            }
            return;
        }
        GameLauncherUtil.installDirectly(activity, packageName, activity.recommendGift.getApp_name(),
                activity.recommendGift.getApp_icon());
        // The button is refreshed with zero progress values right after the install starts, before
        // any progress arrives.
        activity.updateDownloadButton(packageName, 0L, 0L);
    }
}

/*
 * Receives rewards APK download info from the server API, stores it in RewardsUtil and redraws the
 * activity's adapter; a failure clears any stored list.
 */
package com.samsung.android.game.gamehome.foundmore;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;

import rewards.RewardsApkDownloadInfo;

import java.util.ArrayList;

class RewardsApkCallback implements GLServerAPICallback {
    final CategoryGameListActivity activity;

    public RewardsApkCallback(CategoryGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAPIFailed(int errCode) {
        LogUtil.e("onAPIFailed : " + errCode);
        // The list is cleared and the adapter redrawn only when a list was stored before, so a
        // failure with nothing stored does nothing.
        if (rewards.RewardsUtil.apkDownloadInfoList != null) {
            rewards.RewardsUtil.setApkDownloadInfos(null);
            activity.categoryGameChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetRewardsApkDownloadInfo(final ArrayList<RewardsApkDownloadInfo> downloadInfoList) {
        LogUtil.i("onGetRewardsApkDownloadInfo");

        // A null list keeps whatever was stored.
        if (downloadInfoList != null) {
            rewards.RewardsUtil.setApkDownloadInfos(downloadInfoList);
            activity.categoryGameChildAdapter.notifyDataSetChanged();
        }
    }
}

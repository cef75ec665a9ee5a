package com.samsung.android.game.gamehome.rewards;

import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;

import java.util.ArrayList;

import rewards.RewardsApkDownloadInfo;
import rewards.RewardsConfig;
import rewards.RewardsInitInfo;
import rewards.RewardsUtil;

/**
 * MyRewardsActivity's download section: the rewards program's start data, then the apps it gives
 * points for (kept in RewardsUtil, as the discovery lists read them). The section shows while there
 * is at least one such app.
 */
public class RewardsDownloadCallback implements GLServerAPICallback {
    private final MyRewardsActivity activity;

    public RewardsDownloadCallback(MyRewardsActivity activity) {
        this.activity = activity;
    }

    public void load() {
        activity.glServerApi.getRewardsInitInfo(this);
    }

    @Override
    public void onGetRewardsInitInfo(String phone, RewardsInitInfo initInfo, RewardsConfig config) {
        RewardsUtil.initToken = phone;
        RewardsUtil.initExtra = config;
        activity.glServerApi.getRewardsApkDownloadInfo(this);
    }

    @Override
    public void onGetRewardsApkDownloadInfo(ArrayList<RewardsApkDownloadInfo> infos) {
        RewardsUtil.setApkDownloadInfos(infos);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.hasDownloadData = infos != null && !infos.isEmpty();
        if (activity.hasDownloadData) {
            ((TextView) activity.findViewById(R.id.text_download_description))
                    .setText(R.string.DREAM_GB_HEADER_GET_REWARDS_FOR_INSTALLING_GAMES);
            ((TextView) activity.findViewById(R.id.text_download_rule)).setText(
                    R.string.DREAM_GB_BODY_AFTER_INSTALLING_GAMES_YOU_CAN_GO_TO_SAMSUNG_REWARDS_GET_REWARDS_DISCOVER_TO_CLAIM_POINTS_THAT_YOU_CAN_USE_IN_SAMSUNG_REWARDS);
        }
        activity.downloadLoaded = true;
        MyRewardsActivity.refreshIfReady(activity);
    }

    @Override
    public void onAPIFailed(int failReason) {
        if (failReason == APIFailReason.GET_REWARDS_INIT_INFO_FAIL) {
            // The list is asked for without the start data too (as DiscoveryDataHelper does).
            activity.glServerApi.getRewardsApkDownloadInfo(this);
        } else {
            onGetRewardsApkDownloadInfo(null);
        }
    }
}

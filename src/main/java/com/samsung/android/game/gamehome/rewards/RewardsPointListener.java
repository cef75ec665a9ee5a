package com.samsung.android.game.gamehome.rewards;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;

/**
 * MyRewardsActivity's points: shown when they come. The answer to the page's first request
 * (requesting) also loads the sign-in and download sections; without points the page offers to
 * try again.
 */
public class RewardsPointListener implements RewardsGetPointListener {
    private final MyRewardsActivity activity;

    public RewardsPointListener(MyRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoint(int point) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.rewardsPoint.setText(String.valueOf(point));
            if (activity.requesting) {
                activity.requesting = false;
                activity.glServerApi.getRewardsSignInfo(activity.signListener);
                activity.downloadListener.load();
            }
        });
    }

    @Override
    public void onError(String errMessage) {
        LogUtil.e("getRewardsPoint: " + errMessage);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed() || !activity.requesting) {
                return;
            }
            activity.requesting = false;
            activity.updateVisibility(false, true, false);
        });
    }
}

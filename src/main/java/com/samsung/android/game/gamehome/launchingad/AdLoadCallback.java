package com.samsung.android.game.gamehome.launchingad;

import android.text.TextUtils;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.LaunchingADInfo;

/**
 * Fetches the launch ad. When it comes before the time-out, the ad shows with its splash countdown; with no ad,
 * or when the call fails, the home screen starts. An answer after the time-out is ignored: the home screen has
 * started already.
 */
class AdLoadCallback implements Runnable, GLServerAPICallback {
    private final LaunchingADViewModel viewModel;

    AdLoadCallback(LaunchingADViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        GLServerAPI.getInstance().getLaunchingADInfo(this);
    }

    @Override
    public void onGetLaunchingADInfo(LaunchingADInfo adInfo) {
        if (viewModel.timedOut) {
            return;
        }
        viewModel.timeOutTimer.cancel();
        if (adInfo == null || TextUtils.isEmpty(adInfo.getImage_url())) {
            viewModel.onSkipClicked(null);
            return;
        }
        viewModel.adInfo = adInfo;
        viewModel.setImageUrl(adInfo.getImage_url());
        viewModel.createSplashTimer();
        viewModel.startSplashTimer(viewModel.splashSeconds * 1000L);
    }

    @Override
    public void onAPIFailed(int failReason) {
        LogUtil.d("launching ad not loaded: " + failReason);
        if (!viewModel.timedOut) {
            viewModel.timeOutTimer.cancel();
            viewModel.onSkipClicked(null);
        }
    }
}

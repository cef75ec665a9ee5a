/*
 * Drives the launch ad's countdown. Each tick rounds the time left up to whole seconds, stores it
 * on the view model and shows it on the skip label. The finish step works like a skip.
 */
package com.samsung.android.game.gamehome.launchingad;

import android.content.Context;
import android.os.CountDownTimer;

import com.samsung.android.game.gamehome.R;

/**
 * The launch ad's countdown: each tick shows the seconds left on the skip button; at the end the home screen
 * starts.
 */
class SplashTimer extends CountDownTimer {
    private final LaunchingADViewModel viewModel;

    SplashTimer(LaunchingADViewModel viewModel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 4001 ms shows 5 and 1 ms shows 1, so 0 is never shown before onFinish.
        viewModel.splashSeconds = (int) ((millisUntilFinished + 999) / 1000);
        viewModel.setCountdown(viewModel.splashSeconds);
        Context context = LaunchingADViewModel.isCN ? LaunchingADViewModel.startActivityCN
                : LaunchingADViewModel.startActivityCNNoTheme;
        String skip = context.getString(R.string.skip_ad);
        viewModel.setTitle(skip + " " + viewModel.splashSeconds);
    }

    @Override
    public void onFinish() {
        // splashSeconds is cleared before the skip, so it no longer holds the last tick's value.
        viewModel.splashSeconds = 0;
        viewModel.onSkipClicked(null);
    }
}

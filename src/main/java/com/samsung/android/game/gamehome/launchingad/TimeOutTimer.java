package com.samsung.android.game.gamehome.launchingad;

import android.os.CountDownTimer;

/**
 * Waits for the launch ad: when the time is up before the ad came, the home screen starts and a later answer is
 * ignored.
 */
class TimeOutTimer extends CountDownTimer {
    private final LaunchingADViewModel viewModel;

    TimeOutTimer(LaunchingADViewModel viewModel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        viewModel.timedOut = true;
        viewModel.onSkipClicked(null);
    }
}

package com.samsung.android.mas.internal.ui;

/**
 * InterstitialVideoAdActivity's listener of its video view: a video played to its end unlocks
 * the reward, so closing the ad no longer reports the reward as failed.
 */
final class InterstitialViewEventListener implements InterstitialVideoAdView.ViewEventListener {
    private final InterstitialVideoAdActivity activity;

    InterstitialViewEventListener(InterstitialVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoFinished() {
        activity.rewardUnlocked = true;
    }

    @Override
    public void onVideoPaused() {
    }
}

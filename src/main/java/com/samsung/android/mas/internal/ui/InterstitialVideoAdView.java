package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.adformats.InterstitialVideoAdImpl;
import com.samsung.android.mas.utils.DeviceState;

/**
 * Video view set up for interstitials: pause and rewind are off, skipping is on, and the skip
 * delay comes from the ad.
 */
public class InterstitialVideoAdView extends BaseVideoAdView {
    private InterstitialVideoAdImpl adHolder;
    private ViewEventListener viewEventListener;
    /**
     * Never reset, so once playback has started, no later stop is reported as ending before start.
     */
    private boolean videoStarted = false;

    public InterstitialVideoAdView(Context context) {
        super(context);
    }

    public InterstitialVideoAdView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public InterstitialVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isInterstitial() {
        return true;
    }

    @Override
    protected int getSkippableVideoDuration() {
        // setInterstitialVideoAdImpl must run first, because adHolder is null until then.
        return adHolder.getSkippableVideoDuration();
    }

    @Override
    protected boolean isPauseAllowed() {
        return false;
    }

    @Override
    protected boolean isRewindAllowed() {
        return false;
    }

    @Override
    protected boolean isOrientationHandledLocally() {
        // Returns false only when auto-rotation is on and the device is in portrait; every other
        // combination returns true.
        DeviceState deviceState = new DeviceState(getContext());
        return !deviceState.isAutoRotationEnabled()
                || !deviceState.isPortrait();
    }

    @Override
    protected boolean isSkipAllowed() {
        return true;
    }

    @Override
    protected void onPlaybackCompleted() {
    }

    @Override
    protected void onPlaybackStarted() {
        videoStarted = true;
        if (viewEventListener != null) {
            viewEventListener.onVideoStarted();
        }
    }

    @Override
    protected void onPlaybackStopped() {
        // The video ended before it was marked as started
        if (!videoStarted) {
            // Reached only when a stop arrives with no earlier start on this view.
            adHolder.onVideoEndedBeforeStart();
        }

        if (viewEventListener != null) {
            viewEventListener.onVideoFinished();
        }
    }

    @Override
    protected void onPlaybackPaused() {
        if (viewEventListener != null) {
            viewEventListener.onVideoPaused();
        }
    }

    void setInterstitialVideoAdImpl(InterstitialVideoAdImpl adHolder) {
        this.adHolder = adHolder;
    }

    public void setViewEventListener(ViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    public interface ViewEventListener {
        /**
         * Called when video starts
         */
        void onVideoStarted();

        /**
         * Called when video finishes
         */
        void onVideoFinished();

        /**
         * Called when video is paused
         */
        void onVideoPaused();
    }
}

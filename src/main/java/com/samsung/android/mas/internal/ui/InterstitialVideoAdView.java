package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.samsung.android.mas.databinding.MasVideoAdViewBinding;
import com.samsung.android.mas.internal.adformats.InterstitialVideoAdImpl;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.utils.DeviceState;

/**
 * Displays the interstitial's video and turns player state codes into callbacks for the hosting
 * activity. The constructor inflates the video layout and fills fields inherited from
 * BaseVideoAdView. setVideoAd then stores the ad, binding it right away only when the view is
 * already attached. PlayerListener forwards each player event to the texture and controller views
 * and, for start, pause, stop and completion codes, calls the matching hook, which reports to the
 * ViewEventListener. setInterstitialVideoAdImpl must have been called before playback can stop,
 * because the stop hook reads that ad.
 */
public class InterstitialVideoAdView extends BaseVideoAdView {
    private InterstitialVideoAdImpl adHolder;
    private ViewEventListener viewEventListener;
    /**
     * Set by the first start event. A stop or error that arrives before it is reported to the ad
     * as the video ending before it started.
     */
    private boolean videoStarted = false;

    public InterstitialVideoAdView(Context context) {
        this(context, null);
    }

    public InterstitialVideoAdView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public InterstitialVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MasVideoAdViewBinding binding = MasVideoAdViewBinding.inflate(LayoutInflater.from(context), this, true);
        textureView = binding.mediaTextureView;
        controllerView = binding.mediaControllerView;
        rootView = binding.getRoot();
        adInfoView = binding.adInfoView;
        playerListener = new PlayerListener();
        applyStyleAttributes(context, attrs, defStyleAttr);
    }

    void setVideoAd(VideoAdImpl videoAd) {
        this.videoAd = videoAd;
        adReady2 = true;
        // Binds immediately only if the view is already attached to a window; onAdChanged runs in
        // either case.
        if (isAttachedToWindow()) {
            bindAd();
        }
        onAdChanged();
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public void bindAd() {
        // bindPlayer clears adReady2 once the ad's player is bound.
        if (adReady2 && videoAd != null) {
            // Sets the ad type on the info view and loads the thumbnail, but only while the ad is
            // marked ready and present.
            adInfoView.setAdType(videoAd);
            loadThumbnail();
        }
    }

    @Override
    public void startIfReady() {
        // An interstitial plays whatever the auto-play options say.
        if (player != null && (isInterstitial() || shouldAutoPlay()) && isViewableNow() && hasWindowFocus()) {
            // isInterstitial always returns true here, so playback starts whenever a player
            // exists, the view is viewable now and the window has focus.
            controllerView.startPlayback();
        }
    }

    @Override
    public void showControls() {
        controllerView.setVisibility(VISIBLE);
    }

    @Override
    public void cancelProgressUpdates() {
        // This view schedules no progress updates.
    }

    protected boolean isInterstitial() {
        return true;
    }

    protected int getSkippableVideoDuration() {
        return adHolder.getSkippableVideoDuration();
    }

    protected boolean isPauseAllowed() {
        return false;
    }

    protected boolean isRewindAllowed() {
        return false;
    }

    protected boolean isOrientationHandledLocally() {
        // Returns true unless auto-rotation is on and the device is in portrait. For example,
        // auto-rotation on in landscape gives true, and auto-rotation on in portrait gives false.
        DeviceState deviceState = new DeviceState(getContext());
        return !deviceState.isAutoRotationEnabled()
                || !deviceState.isPortrait();
    }

    protected boolean isSkipAllowed() {
        return true;
    }

    protected void onPlaybackCompleted() {
    }

    protected void onPlaybackStarted() {
        videoStarted = true;
        if (viewEventListener != null) {
            viewEventListener.onVideoStarted();
        }
    }

    protected void onPlaybackStopped() {
        // The video ended before it was marked as started
        if (!videoStarted) {
            // Requires adHolder. The activity sets it through setInterstitialVideoAdImpl right
            // after setVideoAd.
            adHolder.onVideoEndedBeforeStart();
        }

        if (viewEventListener != null) {
            viewEventListener.onVideoFinished();
        }
    }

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

    private class PlayerListener implements PlaybackInfoListener {
        @Override
        public void onPlaybackStateChanged(int state) {
            textureView.onVideoEvent(state);
            controllerView.onPlaybackEvent(state);
            // the player's states: 16 started, 32 paused, 64 stopped, 128 completed
            switch (state) {
                case 16:
                    onPlaybackStarted();
                    break;
                case 32:
                    onPlaybackPaused();
                    break;
                case 128:
                    // Completion sets playbackEnded, then runs the completion hook and the stop
                    // hook. The listener therefore gets onVideoFinished for completion as well as
                    // for code 64.
                    playbackEnded = true;
                    onPlaybackCompleted();
                    onPlaybackStopped();
                    break;
                case 64:
                    onPlaybackStopped();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            textureView.setVideoSize(videoWidth, videoHeight);
            controllerView.onVideoSizeChanged(videoWidth, videoHeight);
        }

        @Override
        public void onBufferingUpdate(int state) {
            textureView.onPlaybackStateChanged(state);
            controllerView.onVideoProgress(state);
        }

        @Override
        public void onPlayerError(int position, int errorCode) {
            // The position and error code are not used. The error shows the controls and is then
            // handled like a stop, which reports onVideoEndedBeforeStart if no start event came
            // first.
            showControls();
            onPlaybackStopped();
        }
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

/*
 * Slim video ad view that inflates its layout from a binding, points the inherited texture view,
 * controller and ad info view at it, and drives playback from player callbacks. setVideoAd resets
 * state for a new ad, and prepareAd loads that ad once the view is attached. attachPlayer installs
 * the controller listener and calls syncState, which rebinds the player to this view's texture
 * when needed and starts playback when auto-play applies and the player is prepared.
 * SlimPlayerListener starts or stops a main-thread handler that refreshes the time label every 500
 * ms. The errorState flag is shared by the error callback, that handler, replay and setVideoAd.
 */
package com.samsung.android.mas.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.MasVideoAdSlimViewBinding;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.utils.KeyguardUtil;
import com.samsung.android.mas.utils.MasLogger;

public abstract class BaseVideoSlimView extends AbstractVideoAdView implements View.OnClickListener {
    protected final MasVideoAdSlimViewBinding binding;
    private final Handler handler;
    /**
     * Set by onPlayerError. While it is true, the progress handler stops rescheduling itself.
     */
    private boolean errorState = false;

    public BaseVideoSlimView(Context context) {
        this(context, null /* attrs */);
    }

    public BaseVideoSlimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyleAttr */);
    }

    /**
     * Order matters: the binding must be inflated before the inherited fields point at its
     * children, and those fields and playerListener must be set before setupControls, the texture
     * setup and initAttributes use them. The spinner and error text start INVISIBLE, so they keep
     * their layout space without being drawn.
     */
    public BaseVideoSlimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        binding = MasVideoAdSlimViewBinding.inflate(LayoutInflater.from(context), this, true);

        textureView = binding.mediaTextureView;
        controller = binding.mediaControllerView;

        adInfoView = binding.adInfoView;
        rootView = binding.getRoot();
        binding.loadingProgressBar.setVisibility(INVISIBLE);
        binding.playbackErrorText.setVisibility(INVISIBLE);

        playerListener = new SlimPlayerListener();
        handler = new SlimProgressHandler();

        setFocusable(true);
        setOnClickListener(this);

        setupControls();
        setUpSlimViewMediaTextureView();
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Hands the slim layout's own views to the controller: the volume toggle switches between the
     * speaker and muted drawables, replay is enabled, and play/pause uses fixed play and pause
     * icons.
     */
    private void setupControls() {
        controller.setSoundViewWithIcons(binding.volumeToggleView,
                R.drawable.ads_ic_volume_media_speaker_wave_2,
                R.drawable.ads_ic_mute_speaker_slash);
        controller.setUseReplayButton(true);
        controller.setReplayButton(binding.replayButton);
        controller.setDurationTextView(binding.durationText);
        controller.setUseStaticPlayPause(true);
        controller.setPlayPauseViewWithIcons(binding.playPauseView,
                R.drawable.ads_ic_player_play,
                R.drawable.ads_ic_player_pause);
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public void attachPlayer(VideoPlayer player) {
        super.attachPlayer(player);

        controller.setControllerEventListener(new SlimControllerListener());
        controller.setVisibility(VISIBLE);
        updateProgressLabel();
        syncState();
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context instanceof Activity && KeyguardUtil.isKeyguardLocked(context)) {
            dismissKeyguardAndRun((Activity) context);
        } else {
            recordClick();
        }
    }

    private void dismissKeyguardAndRun(Activity activity) {
        KeyguardUtil.dismissKeyguard(activity, getNewKeyguardDismissListener());
    }

    /**
     * Creates a new callback for each dismissal, built with this view and the integer 0.
     */
    private KeyguardUtil.DismissCallback getNewKeyguardDismissListener() {
        return new VideoViewDismissCallback(this, 0);
    }

    @Override
    public void syncState() {
        rebindPlayer();
        if (isReadyToPlay()) {
            controller.startPlayback();
            textureView.setNeedToRemoveThumbnail(true);
        }
    }

    /**
     * True only when auto-play is on and the player is prepared. If either is false, playback
     * waits for the user.
     */
    private boolean isReadyToPlay() {
        return shouldAutoPlay() && isPlayerPrepared();
    }

    /**
     * Does nothing when there is no player or the player already renders to this texture.
     * Otherwise it rebinds the texture, sets the label from the current position and duration,
     * routes playback callbacks to this view's listener, and asks the player to notify its current
     * playback state.
     */
    private void rebindPlayer() {
        if (player != null && textureView.hasDifferentTextureView(player)) {
            MasLogger.logDebug("BaseVideoSlimView", "Player's TextureView changed so binding player again...");
            textureView.bindTextureView(player);
            updateTimeLabel(player.getDuration(), player.getCurrentPosition());
            player.setPlaybackInfoListener(playerListener);
            player.notifyPlaybackState();
        }
    }

    @Override
    public void prepareAd() {
        if (!needsLoad) {
            return;
        }

        adInfoView.setAdType(videoAd);
        controller.releasePlayback();
        setContentDescription(videoAd.getTitle());

        preparePlayerAsync();
    }

    /**
     * Styles the texture view for this layout: a blur from the original bitmap, a dim layer over
     * the thumbnail, a rounded background, and a blur radius read from an integer resource.
     */
    public void setUpSlimViewMediaTextureView() {
        textureView.setUseOriginalBitmapForBlurBg(true);
        textureView.setThumbnailDimLayerVisibility(VISIBLE);
        textureView.applyRoundedBackground();
        textureView.setBgBlurRadius(getResources().getInteger(R.integer.videoAdSlimView_item_blurRadius));
    }

    /**
     * Null is ignored. The same ad with no load pending is only logged. Any other ad stops
     * polling, clears the error flag, pauses playback, clears thumbnails and marks a load pending.
     * Impression tracking and a viewability session start on every non-null call, repeats
     * included.
     */
    public void setVideoAd(VideoAd videoAd) {
        if (videoAd == null) {
            return;
        }

        if (videoAd == this.videoAd && !needsLoad) {
            MasLogger.logDebug("BaseVideoSlimView", "setVideoAd was called more than twice.");
        } else {
            stopProgressUpdates();
            errorState = false;
            controller.pausePlayback();
            // Expects a VideoAdImpl; any other VideoAd type throws ClassCastException here.
            this.videoAd = (VideoAdImpl) videoAd;
            this.needsLoad = true;
            this.textureView.clearThumbnails();
        }

        if (attached) {
            prepareAd();
        }

        startImpressionTracking();
        startViewabilitySession(this);
    }

    @Override
    public void showControls() {
    }

    @Override
    public void stopProgressUpdates() {
        handler.removeMessages(101);
    }

    private void updateProgress() {
        // Expects a non-null player; the handler checks for one before it calls this.
        long position = player.getCurrentPosition();
        updateTimeLabel(player.getDuration(), position);
    }

    /**
     * Forwards each callback to both the texture view and the controller, then applies this view's
     * own reactions.
     */
    public class SlimPlayerListener implements PlaybackInfoListener {
        @Override
        public void onBufferingUpdate(int percent) {
            textureView.onPlaybackStateChanged(percent);
            controller.onVideoProgress(percent);
        }

        @Override
        public void onPlaybackStateChanged(int playerState) {
            textureView.onVideoEvent(playerState);
            controller.onPlaybackEvent(playerState);
            // Cleared on every state, so only the 128 branch leaves it set.
            playbackCompleted = false;

            switch (playerState) {
                case 16:
                    // Starts polling: the first tick runs at once and each later tick 500 ms after
                    // the one before.
                    handler.sendEmptyMessage(101);
                    textureView.setBottomGradientVisibility(VISIBLE);
                    break;
                case 1:
                    setPlayBackError(false);
                    break;
                case 32:
                    stopProgressUpdates();
                    break;
                case 128:
                    playbackCompleted = true;
                    stopProgressUpdates();
                    // Pins the label at duration over duration. For example, a 30000 ms clip shows
                    // 30000 of 30000 whatever position was last polled.
                    updateTimeLabel(player.getDuration(), player.getDuration());
                    controller.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            textureView.setVideoSize(width, height);
            controller.onVideoSizeChanged(width, height);
        }

        @Override
        public void onPlayerError(int position, int duration) {
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, false);
            setPlayBackError(true);
            // Stops the polling loop on its next tick. onReplayClicked or a new ad clears it.
            errorState = true;
            textureView.onProgressChanged(position);
            controller.onVideoCompleted(position);
        }
    }

    public class SlimProgressHandler extends Handler {
        /**
         * Uses the main looper, so ticks and the view updates they make run on the UI thread.
         */
        private SlimProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Each tick updates the label and queues the next one, so a 10 s clip gets
                    // about 20 updates. The chain breaks on error or a null player, and only a new
                    // state 16 restarts it.
                    if (!errorState) {
                        if (player != null) {
                            updateProgress();
                            sendEmptyMessageDelayed(101, 500);
                        }
                    }
                    break;
            }
        }
    }

    private void setPlayBackError(boolean setError) {
        MasLogger.logDebug("BaseVideoSlimView", "setPlayBackError, setError = " + setError);
        // The error text is toggled only when Build.TYPE is not "user". User builds never show it,
        // although the call is still logged.
        if (!"user".equals(Build.TYPE)) {
            ViewUtils.setVisibilityGone(binding.playbackErrorText, setError);
        }
    }

    public class SlimControllerListener implements MediaControllerView.ControllerEventListener {
        // The built controller reports only these two; it reports no loading or replay.
        @Override
        public void onControlsVisibilityChanged(boolean visible) {
        }

        @Override
        public void onControlsChanging() {
        }

        /**
         * The spinner follows isLoading through ViewUtils. While loading, the gradient and
         * controller are hidden as well, and nothing here shows them again when loading ends.
         */
        public void onLoadingChanged(boolean isLoading) {
            MasLogger.logDebug("BaseVideoSlimView", "onLoading, loading = " + isLoading);
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, isLoading);
            if (isLoading) {
                textureView.setBottomGradientVisibility(GONE);
                controller.setVisibility(INVISIBLE);
            }
        }

        /**
         * Clears the error text and flag so polling can resume, then rebinds the player if its
         * texture changed.
         */
        public void onReplayClicked() {
            setPlayBackError(false);
            errorState = false;
            rebindPlayer();
        }
    }
}

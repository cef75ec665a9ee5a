/*
 * Top-style video ad view built like the slim view, which adds a title and a view-more button
 * whose touch area is widened after layout. setVideoAd resets state for a new ad, prepareAd loads
 * it once the view is attached, and attachPlayer installs the controller listener and runs
 * syncState to rebind and possibly start the player. TopPlayerListener turns player states into a
 * 500 ms main-thread polling loop for the time label. The errorState flag links the error
 * callback, the polling handler, replay and setVideoAd.
 */
package com.samsung.android.mas.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.VideoAdTopViewBinding;
import com.samsung.android.mas.internal.adformats.InternalVideoAd;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.internal.videoplayer.VideoPlayerListener;
import com.samsung.android.mas.utils.KeyguardUtil;
import com.samsung.android.mas.utils.MasLogger;

public abstract class BaseVideoTopView extends AbstractVideoAdView implements View.OnClickListener {
    protected final VideoAdTopViewBinding binding;
    private final Handler handler;
    /**
     * Set by onError. While it is true, the progress handler stops rescheduling itself.
     */
    private boolean errorState = false;

    public BaseVideoTopView(Context context) {
        this(context, null /* attrs */);
    }

    public BaseVideoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyleAttr */);
    }

    /**
     * The binding is inflated before the inherited fields point at its children. playerListener
     * and the handler exist before setupControls and initAttributes run. The spinner and error
     * text start INVISIBLE.
     */
    public BaseVideoTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        binding = VideoAdTopViewBinding.inflate(LayoutInflater.from(context), this, true);

        textureView = binding.mediaTextureView;
        controller = binding.mediaControllerView;

        adInfoView = binding.adInfoView;
        rootView = binding.getRoot();
        binding.loadingProgressBar.setVisibility(INVISIBLE);
        binding.playbackErrorText.setVisibility(INVISIBLE);

        playerListener = new TopPlayerListener();
        handler = new TopProgressHandler();

        setFocusable(true);
        setOnClickListener(this);

        setupControls();
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Hands the top layout's views to the controller: the volume toggle with its sound-on and
     * sound-off drawables, the replay button, the duration text and the play/pause view.
     */
    private void setupControls() {
        controller.setSoundViewWithIcons(binding.volumeToggleView,
                R.drawable.ads_ic_soundon2,
                R.drawable.ads_ic_soundoff2);
        controller.setUseReplayButton(true);
        controller.setReplayButton(binding.replayButton);
        controller.setDurationTextView(binding.durationText);
        controller.setPlayPauseView(binding.playPauseView);
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public void attachPlayer(VideoPlayer player) {
        super.attachPlayer(player);

        controller.setControllerEventListener(new TopControllerListener());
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

    /**
     * Gives view-more taps the same keyguard-aware path as a click on the whole view.
     */
    private void onViewMoreClick(View view) {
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
     * Creates a new callback for each dismissal, built with this view and the integer 1.
     */
    private KeyguardUtil.DismissCallback getNewKeyguardDismissListener() {
        return new VideoViewDismissCallback(this, 1);
    }

    @Override
    public void syncState() {
        rebindPlayer();
        if (isReadyToPlay()) {
            controller.startPlayback();
        }
    }

    private boolean isReadyToPlay() {
        // True only when auto-play is on and the player reports it is prepared.
        return shouldAutoPlay() && isPlayerPrepared();
    }

    private void rebindPlayer() {
        // Does nothing without a player or when the textures already match. Otherwise it rebinds
        // the texture, refreshes the label, adds this view's listener to the player and calls
        // prepare on it.
        if (player != null && textureView.hasDifferentTextureView(player)) {
            MasLogger.logDebug("BaseVideoTopView", "Player's TextureView changed so binding player again...");
            textureView.bindTextureView(player);
            updateTimeLabel(player.getDuration(), player.getCurrentPosition());
            player.addPlayerListener(playerListener);
            player.prepare();
        }
    }

    @Override
    public void prepareAd() {
        if (!needsLoad) {
            return;
        }

        adInfoView.setAdType(videoAd);
        attachReplayListener();
        controller.releasePlayback();
        binding.titleText.setText(videoAd.getTitle());
        binding.titleText.setVisibility(VISIBLE);
        setContentDescription(videoAd.getTitle());

        preparePlayerAsync();
        addLayoutListener();
    }

    /**
     * Routes taps on the view-more button to onViewMoreClick.
     */
    private void attachReplayListener() {
        binding.viewMoreButton.setOnClickListener(this::onViewMoreClick);
    }

    /**
     * Registers a one-shot layout listener that removes itself on the first layout pass. It posts
     * expandTouchArea to the root, so the button's size is measured by then.
     */
    private void addLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        expandTouchArea();
                    }
                });
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Null is ignored. The same ad with no load pending reapplies the thumbnail and regenerates
     * the blur. Any other ad stops polling, pauses playback, clears thumbnails and the error flag,
     * and marks a load pending. notifyAdSet and a viewability session follow on every non-null
     * call.
     */
    public void setVideoAd(VideoAd videoAd) {
        if (videoAd == null) {
            return;
        }

        if (videoAd == this.videoAd && !needsLoad) {
            textureView.setThumbnailWithoutVisible(getThumbImage());
            textureView.generateBlur();
        } else {
            stopProgressUpdates();
            controller.pausePlayback();
            // Expects an InternalVideoAd; any other VideoAd type throws ClassCastException here.
            this.videoAd = (InternalVideoAd) videoAd;
            this.needsLoad = true;
            errorState = false;
            this.textureView.clearThumbnails();
        }

        if (attached) {
            prepareAd();
        }

        super.notifyAdSet();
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
        // Expects a non-null player; the handler checks for one first.
        long position = player.getCurrentPosition();
        updateTimeLabel(player.getDuration(), position);
    }

    /**
     * Forwards each callback to the texture view and controller before reacting in this view.
     */
    public class TopPlayerListener implements VideoPlayerListener {
        @Override
        public void onBufferingUpdate(int percent) {
            textureView.onPlaybackStateChanged(percent);
            controller.onVideoProgress(percent);
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            textureView.onVideoEvent(playerState);
            controller.onPlaybackEvent(playerState);
            // Reset on each state, so only the 128 branch leaves it true.
            playbackCompleted = false;

            switch (playerState) {
                case 16:
                    handler.sendEmptyMessage(101);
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
                    // Shows duration over duration, so a 30000 ms clip reads 30000 of 30000 after
                    // completion.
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
        public void onError(int position, int duration) {
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, false);
            setPlayBackError(true);
            // Stops the polling loop on its next tick. onReplayClicked or setting a new ad clears it.
            errorState = true;
            textureView.onProgressChanged(position);
            controller.onVideoCompleted(position);
        }
    }

    public class TopProgressHandler extends Handler {
        /**
         * Tied to the main looper, so label updates happen on the UI thread.
         */
        private TopProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Each tick updates the label and requeues itself 500 ms later. An error or a
                    // null player ends the chain.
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

    /**
     * Grows the button's hit rectangle by half its shorter side in every direction. For example, a
     * 40x100 button gets 20 px on each side, giving an 80x140 target that the root forwards
     * through a TouchDelegate.
     */
    private void expandTouchArea() {
        Rect bounds = new Rect();
        binding.viewMoreButton.getHitRect(bounds);

        int extensionSize = Math.min(binding.viewMoreButton.getWidth(), binding.viewMoreButton.getHeight()) / 2;
        bounds.left -= extensionSize;
        bounds.top -= extensionSize;
        bounds.right += extensionSize;
        bounds.bottom += extensionSize;

        binding.getRoot().setTouchDelegate(new TouchDelegate(bounds, binding.viewMoreButton));
    }

    private void setPlayBackError(boolean setError) {
        MasLogger.logDebug("BaseVideoTopView", "setPlayBackError, setError = " + setError);
        // The error text changes only on builds whose Build.TYPE is not "user". The call is logged
        // either way.
        if (!"user".equals(Build.TYPE)) {
            ViewUtils.setVisibilityGone(binding.playbackErrorText, setError);
        }
    }

    public class TopControllerListener implements MediaControllerView.ControllerEventListener {

        @Override
        public void onLoadingChanged(boolean isLoading) {
            MasLogger.logDebug("BaseVideoTopView", "onLoading, loading = " + isLoading);
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, isLoading);
            if (isLoading) {
                controller.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onReplayClicked() {
            setPlayBackError(false);
            errorState = false;
            rebindPlayer();
        }
    }
}

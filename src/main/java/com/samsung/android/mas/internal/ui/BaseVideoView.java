/*
 * Concrete video ad view that inflates its layout, fills the shared fields of AbstractVideoAdView
 * from the binding, and turns player events into controller and label updates. A main-looper
 * handler runs two timed messages: a progress refresh every 500 ms, started by player event 16 and
 * stopped by several events, and a one-shot hide of the controls 3000 ms after it is scheduled.
 * setVideoAd either refreshes the view for an ad that is already loaded or swaps in a new ad and
 * marks it for loading. prepareAd then starts the asynchronous player fetch, which ends in
 * attachPlayer and syncState. Tapping the view toggles the controls.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.MasVideoAdViewBinding;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.utils.MasLogger;

public abstract class BaseVideoView extends AbstractVideoAdView implements View.OnClickListener {
    private static final String TAG = "BaseVideoView";
    private static final int DEFAULT_CONTROLLER_TIMEOUT_MS = 3000;
    private static final int MSG_HIDE_CONTROLS = 102;
    private static final int MSG_UPDATE_PROGRESS = 101;
    private static final int PROGRESS_UPDATE_INTERVAL_MS = 500;

    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread sends
     * them.
     */
    private final Handler handler;
    /**
     * Set on player errors and cleared on event 16 or on replay; while it is true the progress
     * loop stops rescheduling itself.
     */
    private boolean ended = false;
    private final MasVideoAdViewBinding binding;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the following assignments and initAttributes read
        // views and rootView from the binding.
        binding = MasVideoAdViewBinding.inflate(LayoutInflater.from(context), this, true);
        textureView = binding.mediaTextureView;
        controller = binding.mediaControllerView;
        rootView = binding.getRoot();
        adInfoView = binding.adInfoView;
        binding.loadingProgressBar.setVisibility(INVISIBLE);
        binding.playbackErrorText.setVisibility(INVISIBLE);
        playerListener = new PlayerListener();
        handler = new UiHandler();
        setFocusable(true);
        setOnClickListener(this);
        resetControls();
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void attachPlayer(VideoPlayer videoPlayer) {
        super.attachPlayer(videoPlayer);
        controller.setControllerEventListener(new ControllerListener());
        // With auto-play the controls start hidden. Otherwise they stay visible, and any pending
        // hide is cancelled so they do not vanish while waiting for a tap.
        if (shouldAutoPlay()) {
            controller.setVisibility(INVISIBLE);
        } else {
            cancelHideMessage();
            controller.setVisibility(VISIBLE);
        }
        updateProgressLabel();
        // Runs last, so the label and controls are set before playback may start.
        syncState();
    }

    @Override
    public void onClick(View v) {
        // A tap hides visible controls at once. When it shows them, a hide is scheduled only if
        // the player is playing, so controls on a paused video stay until another tap or event
        // hides them.
        if (controller.getVisibility() == VISIBLE) {
            hideControls();
        } else {
            showControls();
            if (player != null && player.isPlaying()) {
                scheduleHideControls();
            } else {
                cancelHideMessage();
            }
        }
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public void syncState() {
        rebindPlayer();
        // Playback starts only when auto-play is allowed, the view counts as viewable and its
        // window has focus; otherwise syncState only rebinds.
        if (isReadyToPlay()) {
            controller.startPlayback();
        }
    }

    @Override
    public void prepareAd() {
        // Skips all work unless setVideoAd marked a new ad, so repeated attaches do not fetch the
        // player again.
        if (!needsLoad) return;
        adInfoView.setAdType(videoAd);
        controller.releasePlayback();
        setContentDescription(videoAd.getTitle());
        preparePlayerAsync();
    }

    private void rebindPlayer() {
        // Rebinds only when the player's surface no longer matches this view's; after rebinding,
        // the label, listener and playback state are refreshed for this view.
        if (player != null && textureView.hasDifferentTextureView(player)) {
            MasLogger.logDebug(TAG, "Player's TextureView changed so binding player again...");
            textureView.bindTextureView(player);
            updateTimeLabel(player.getDuration(), player.getCurrentPosition());
            player.setPlaybackInfoListener(playerListener);
            player.notifyPlaybackState();
        }
    }

    private boolean isReadyToPlay() {
        return shouldAutoPlay() && isViewableNow() && hasWindowFocus();
    }

    private void updateProgress() {
        long updatedPosition = player.getCurrentPosition();
        updateTimeLabel(player.getDuration(), updatedPosition);
    }

    private void resetControls() {
        controller.restoreDurationView();
        controller.restoreSoundView();
        controller.setUseReplayButton(false);
    }

    public void hideControls() {
        controller.setVisibility(INVISIBLE);
    }

    public void setVideoAd(VideoAd videoAd) {
        if (videoAd == null) return;
        // The same ad object with its player already attached is not reloaded: the thumbnail and
        // blur are regenerated and the controls shown. A different ad stops progress, pauses and
        // is flagged for loading.
        if ((videoAd == this.videoAd) && !needsLoad) {
            textureView.setThumbnailWithoutVisible(getThumbImage());
            textureView.generateBlur();
            showControls();
            if (player != null && player.isPlaying()) {
                scheduleHideControls();
            } else {
                cancelHideMessage();
            }
        } else {
            stopProgressUpdates();
            controller.pausePlayback();
            this.videoAd = (VideoAdImpl) videoAd;
            needsLoad = true;
            textureView.clearThumbnails();
        }
        // Loading starts here only when the view is already attached; otherwise onAttachedToWindow
        // calls prepareAd later.
        if (attached) {
            prepareAd();
        }
        // Impression tracking and the viewability session start on every call, including repeated
        // calls with the same ad.
        startImpressionTracking();
        startViewabilitySession(this);
    }

    @Override
    public void showControls() {
        controller.setVisibility(VISIBLE);
    }

    @Override
    public void stopProgressUpdates() {
        handler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    private void cancelHideMessage() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }


    private void scheduleHideControls() {
        // Removing the pending message first restarts the 3000 ms countdown instead of queuing a
        // second hide.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, DEFAULT_CONTROLLER_TIMEOUT_MS);
    }

    private void setPlayBackError(boolean setError) {
        MasLogger.logDebug(TAG, "setPlayBackError, setError = " + setError);
        // The error text is toggled only on builds whose type is not user; on user builds it is
        // left as it is.
        if (!"user".equals(Build.TYPE)) {
            ViewUtils.setVisibilityGone(binding.playbackErrorText, setError);
        }
    }

    public class PlayerListener implements PlaybackInfoListener {
        @Override
        public void onPlaybackStateChanged(int type) {
            textureView.onVideoEvent(type);
            controller.onPlaybackEvent(type);
            // Reset on every event, so playbackCompleted stays true only until the next event
            // other than 128.
            playbackCompleted = false;
            // event codes reported by the player
            switch (type) {
                // Event 128 marks completion. The label is set with position equal to duration,
                // which shows 0:00, and the controls stay visible with no pending hide.
                case 128:
                    playbackCompleted = true;
                    stopProgressUpdates();
                    updateTimeLabel(player.getDuration(), player.getDuration());
                    showControls();
                    cancelHideMessage();
                    break;
                case 16:
                    ended = false;
                    // Event 16 starts the progress loop and the auto-hide countdown.
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                    scheduleHideControls();
                    break;
                case 32:
                    // Event 32 stops progress updates and keeps the controls on screen.
                    stopProgressUpdates();
                    showControls();
                    cancelHideMessage();
                    break;
                case 1:
                    setPlayBackError(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            textureView.setVideoSize(videoWidth, videoHeight);
            controller.onVideoSizeChanged(videoWidth, videoHeight);
        }

        @Override
        public void onBufferingUpdate(int state) {
            textureView.onPlaybackStateChanged(state);
            controller.onVideoProgress(state);
        }

        @Override
        public void onPlayerError(int position, int errorCode) {
            // On error the loading spinner is hidden, the progress loop ends through the ended
            // flag, and the controls stay visible; the texture view and controller both receive
            // the error position.
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, false);
            setPlayBackError(true);
            ended = true;
            showControls();
            cancelHideMessage();
            textureView.onProgressChanged(position);
            controller.onVideoCompleted(position);

        }
    }

    public class UiHandler extends Handler {
        UiHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS: {
                    // The loop reschedules itself every 500 ms until ended is set, the player is
                    // null, or stopProgressUpdates removes the message.
                    if (!ended && player != null) {
                        updateProgress();
                        sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, PROGRESS_UPDATE_INTERVAL_MS);
                    }
                    break;
                }
                case MSG_HIDE_CONTROLS: {
                    if (controller != null) {
                        hideControls();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public class ControllerListener implements MediaControllerView.ControllerEventListener {
        // The built controller reports only these two; it reports no loading or replay.
        @Override
        public void onControlsVisibilityChanged(boolean visible) {
        }

        @Override
        public void onControlsChanging() {
        }

        public void onLoading(boolean visible) {
            MasLogger.logDebug(TAG, "onLoading, loading = " + visible);
            // Showing the loading indicator hides the controls; hiding it leaves their visibility
            // unchanged.
            ViewUtils.setVisibilityGone(binding.loadingProgressBar, visible);
            if (visible) {
                controller.setVisibility(INVISIBLE);
            }
        }

        public void onReplay() {
            setPlayBackError(false);
            // Clearing ended lets the progress loop run again once event 16 restarts it.
            ended = false;
            rebindPlayer();
        }
    }
}

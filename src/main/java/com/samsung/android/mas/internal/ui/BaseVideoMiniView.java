/*
 * Shows a video ad in a small player layout and passes player and controller events to the texture
 * view, the controller and the progress display. setVideoAd stores a new ad and resets progress
 * state, then calls bindAd, which loads the thumbnail once the view is attached. bindPlayer
 * installs the controller listener and calls startIfReady, which re-attaches the texture if needed
 * and starts the controller only when auto-play, viewability and window focus all hold. A
 * main-looper handler polls the player's position every 500 ms after state code 16. Enlarged touch
 * rectangles for the small buttons live in one MultiTouchDelegate set on the root view.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.MasVideoAdMiniViewBinding;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.utils.Logger;

public abstract class BaseVideoMiniView extends BaseVideoAdView implements View.OnClickListener {

    private static final String TAG = "BaseVideoMiniView";

    private final MasVideoAdMiniViewBinding binding;
    private final Handler handler;
    private final MultiTouchDelegate touchDelegateHelper = new MultiTouchDelegate(this);
    /**
     * Checked by MiniHandler before each progress tick: while true, polling stops and is not
     * re-posted.
     */
    private boolean playbackStarted = false;

    public BaseVideoMiniView(Context context) {
        this(context, null);
    }

    public BaseVideoMiniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three must hold. For example, with auto-play on and the view on screen but the window
     * unfocused, this returns false and the controller is not started.
     */
    private boolean isReadyToPlay() {
        return shouldAutoPlay() && isViewableNow() && hasWindowFocus();
    }


    /**
     * Worked example: a 48x32 button gives extendedSize 16, so the top edge moves up 16 px, the
     * bottom snaps to the container's bottom, and each side widens by the dimen value. When the
     * controller or the button is hidden, the delegate is removed so the hidden button takes no
     * taps.
     */
    private void updatePlayButtonTouchArea() {
        View playPauseView = binding.playPauseView;
        if (controllerView.getVisibility() != View.VISIBLE ||
            playPauseView.getVisibility() != View.VISIBLE) {
            touchDelegateHelper.removeDelegate(playPauseView);
            return;
        }

        Rect bounds = new Rect();
        playPauseView.getHitRect(bounds);
        int extendedSize = Math.min(playPauseView.getWidth(), playPauseView.getHeight()) / 2;
        bounds.top -= extendedSize;
        // Extend the touch-box to the bottom of the container
        Rect area = new Rect();
        ViewGroup container = (ViewGroup) playPauseView.getParent();
        container.getHitRect(area);
        bounds.bottom = area.bottom;

        int sideOffset = getResources()
            .getDimensionPixelSize(R.dimen.video_mini_controller_playPauseReplay_touchLeftRight);
        bounds.left -= sideOffset;
        bounds.right += sideOffset;

        touchDelegateHelper.addDelegate(bounds, playPauseView);
    }

    /**
     * Same rules as the play/pause area. Both are computed because the controller may show either
     * button.
     */
    private void updateReplayTouchArea() {
        View replayButton = binding.replayButton;
        if (controllerView.getVisibility() != View.VISIBLE ||
            replayButton.getVisibility() != View.VISIBLE) {
            touchDelegateHelper.removeDelegate(replayButton);
            return;
        }

        Rect bounds = new Rect();
        replayButton.getHitRect(bounds);
        int extendedSize = Math.min(replayButton.getWidth(), replayButton.getHeight()) / 2;
        bounds.top -= extendedSize;
        // Extend the touch-box to the bottom of the container
        Rect area = new Rect();
        ViewGroup container = (ViewGroup) replayButton.getParent();
        container.getHitRect(area);
        bounds.bottom = area.bottom;

        int sideOffset = getResources()
            .getDimensionPixelSize(R.dimen.video_mini_controller_playPauseReplay_touchLeftRight);
        bounds.left -= sideOffset;
        bounds.right += sideOffset;

        touchDelegateHelper.addDelegate(bounds, replayButton);
    }

    /**
     * Unlike the other two, this runs with no visibility check, so the sound area is always
     * registered. The left edge grows by half the smaller side, the right and bottom snap to the
     * container, and the top rises by a dimen value.
     */
    private void updateSoundTouchArea() {
        Rect bounds = new Rect();
        binding.soundOnOffView.getHitRect(bounds);
        int extendedSize = Math.min(binding.soundOnOffView.getWidth(),
            binding.soundOnOffView.getHeight()) / 2;

        bounds.left -= extendedSize;
        // Extend the touch-box to the bottom & right of the container
        Rect area = new Rect();
        ViewGroup container = (ViewGroup) binding.soundOnOffView.getParent();
        container.getHitRect(area);
        bounds.bottom = area.bottom;
        bounds.right = area.right;
        int topOffset = getResources()
            .getDimensionPixelSize(R.dimen.video_mini_controller_soundOnOff_touchTop);
        bounds.top -= topOffset;

        touchDelegateHelper.addDelegate(bounds, binding.soundOnOffView);
    }

    /**
     * Read fresh on each handler tick, so the bar follows the player's real position rather than a
     * counter.
     */
    private void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();

        showProgress(duration, position);
    }

    /**
     * Called after the first layout and again on state code 16, once button sizes and visibility
     * are known. Earlier, getWidth and getHitRect would give zero-sized areas.
     */
    private void refreshTouchAreas() {
        updateReplayTouchArea();
        updatePlayButtonTouchArea();
        updateSoundTouchArea();
    }

    private void setupControls() {
        controllerView.setSoundButtonIcons(binding.soundOnOffView, R.drawable.ads_ic_sound_mini,
            R.drawable.ads_ic_mute_mini);
        controllerView.setDurationTextView(binding.durationText);
        controllerView.setUseReplayButton(true);
        controllerView.setReplayButton(binding.replayButton);
        controllerView.setUseStaticPlayPause(true);
        controllerView.setPlayPauseIcons(binding.playPauseView, R.drawable.ads_ic_play_mini,
            R.drawable.ads_ic_pause_mini);
    }

    /**
     * The listener runs on the first global layout only. post defers the measuring until that
     * layout pass has finished, so the hit rects hold real sizes. The delegate is set on the root
     * after its areas exist.
     */
    private void setupTouchDelegate() {
        getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.getRoot().post(() -> {
                        refreshTouchAreas();
                        binding.getRoot().setTouchDelegate(touchDelegateHelper);
                    });
                    // Removing the listener inside its own callback makes it one-shot. Later
                    // updates rely on refreshTouchAreas being called from the player listener.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
    }

    /**
     * Acts only when the texture view no longer matches this player, for example after the surface
     * was recreated. Re-attaching alone would leave the controller stale, so progress is redrawn,
     * the listener is reinstalled, and the current state is replayed through it.
     */
    private void rebindPlayer() {
        if (player != null && textureView.isTextureViewChanged(player)) {
            Logger.debug(TAG, "Player's TextureView changed so binding player again...");
            textureView.attachTextureView(player);

            // ensure the progress is updated
            showProgress(player.getDuration(), player.getCurrentPosition());

            // ensure play/pause state and play completed state are updated
            player.setPlaybackInfoListener(playerListener);
            player.notifyPlaybackState();
        }
    }

    /**
     * The binding must be inflated first, because textureView, controllerView and rootView come
     * from it. setupControls needs controllerView in place.
     */
    public BaseVideoMiniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = MasVideoAdMiniViewBinding
            .inflate(LayoutInflater.from(context), this, true);
        textureView = binding.mediaTextureView;
        controllerView = binding.mediaControllerView;
        rootView = binding.getRoot();

        // Both start hidden. onPlaybackChanged toggles the spinner and setPlayBackError toggles
        // the error text.
        binding.loadingProgressBar.setVisibility(INVISIBLE);
        binding.playbackErrorText.setVisibility(INVISIBLE);

        playerListener = new MiniPlayerListener();
        handler = new MiniHandler();

        setFocusable(true);
        setOnClickListener(this);
        setupControls();
        setupTouchDelegate();
    }

    private void setPlayBackError(boolean setError) {
        Logger.debug(TAG, "setPlayBackError, setError = " + setError);
        // The error text changes only on builds whose type is not "user", so on user builds it
        // stays hidden.
        if (!"user".equals(Build.TYPE)) {
            ViewUtils.setVisibilityInvisible(binding.playbackErrorText, setError);
        }
    }

    @Override
    public void bindPlayer(VideoPlayer player) {
        // super runs first so the player field is set before startIfReady reads it.
        super.bindPlayer(player);
        controllerView.setControllerEventListener(new MiniControllerListener());
        controllerView.setVisibility(VISIBLE);
        updateProgressDisplay();
        startIfReady();
    }

    @Override
    public void showControls() {
        // Do nothing.
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    @Override
    public void cancelProgressUpdates() {
        // Drops any pending tick, which ends the polling loop until state code 16 starts it again.
        handler.removeMessages(101);
    }

    @Override
    public void onClick(View view) {
        recordClick();
    }

    @Override
    public void startIfReady() {
        rebindPlayer();

        if (isReadyToPlay()) {
            controllerView.onVideoStarted();
        }
    }

    @Override
    public void bindAd() {
        // adReady2 is set only by setVideoAd for a new ad, so nothing is bound before an ad
        // arrives.
        if (!adReady2) {
            return;
        }
        controllerView.release();
        setContentDescription(videoAd.getTitle());
        loadThumbnail();
    }

    public void setVideoAd(VideoAd videoAd) {
        if (videoAd == null) {
            return;
        }

        // If the same ad is set again before it is ready, only the thumbnail and blur are
        // refreshed and progress is left alone. Any other ad stops polling, clears the stop flag,
        // pauses the controller and drops the old thumbnails.
        if (videoAd == this.videoAd && !adReady2) {
            textureView.setThumbnailWithoutVisible(getThumbImage());
            textureView.updateBlurBackground();
        } else {
            cancelProgressUpdates();
            playbackStarted = false;
            controllerView.pause();

            this.videoAd = (VideoAdImpl) videoAd;
            adReady2 = true;
            textureView.clearThumbnails();
        }

        // When the view is not attached, bindAd is skipped here, while the ad-change and OM
        // session calls below still run.
        if (attached) {
            bindAd();
        }

        super.onAdChanged();

        startOmSession(this);
    }

    public class MiniPlayerListener implements PlaybackInfoListener {

        @Override
        public void onPlaybackStateChanged(int stateCode) {
            textureView.onPlayerStateChanged(stateCode);
            controllerView.onPlaybackEvent(stateCode);
            // Only state code 128 counts as ended, and any other code clears the flag.
            playbackEnded = stateCode == 128;

            switch (stateCode) {
                case 16 -> {
                    // Starts the polling loop, and touch areas are refreshed because the visible
                    // buttons may have changed.
                    handler.sendEmptyMessage(101);
                    refreshTouchAreas();
                }
                case 32 -> cancelProgressUpdates();
                case 128 -> {
                    // playback completed: show the full progress
                    cancelProgressUpdates();
                    showProgress(player.getDuration(), player.getDuration());
                }
                // State code 1 clears any error text left from an earlier failure.
                case 1 -> setPlayBackError(false);
            }
        }

        @Override
        public void onPlayerError(int errorCode, int position) {
            // The spinner is hidden so it does not stay over the error text.
            ViewUtils.setVisibilityInvisible(binding.loadingProgressBar, false);
            setPlayBackError(true);
            // Setting this stops the progress loop at its next tick. onControlsVisible or a new ad
            // clears it again.
            playbackStarted = true;
            textureView.onPlayerStateChangedB(errorCode);
            controllerView.onVideoStopped(errorCode);
        }

        @Override
        public void onBufferingUpdate(int percent) {
            textureView.setBufferingPercent(percent);
            controllerView.onBufferingUpdate(percent);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The video's pixel size goes to both views as floats.
            textureView.setOffset((float) width, (float) height);
            controllerView.onSizeChanged((float) width, (float) height);
        }
    }

    public class MiniControllerListener implements MediaControllerView.ControllerEventListener {

        @Override
        public void onControlsVisible() {
            setPlayBackError(false);
            playbackStarted = false;
            rebindPlayer();
        }

        @Override
        public void onPlaybackChanged(boolean isPlaying) {
            Logger.debug(TAG, "onLoading, loading = " + isPlaying);
            // The loading bar follows isPlaying. The controller is hidden only when isPlaying is
            // true and is never shown again here.
            ViewUtils.setVisibilityInvisible(binding.loadingProgressBar, isPlaying);
            if (isPlaying) {
                controllerView.setVisibility(INVISIBLE);
            }
        }
    }

    public class MiniHandler extends Handler {

        private MiniHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // 101 is the only message handled. Each tick re-posts itself 500 ms later, so a
            // 10-second clip gets about 20 updates until the message is removed, the flag is set,
            // or no player remains.
            if (msg.what == 101) {
                if (playbackStarted || player == null) {
                    return;
                }
                updateProgress();
                sendEmptyMessageDelayed(101, 500L);
            }
        }
    }
}

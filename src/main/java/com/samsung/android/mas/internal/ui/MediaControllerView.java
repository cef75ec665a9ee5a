/*
 * Draws the playback controls of a video ad (sound toggle, play/pause button, optional replay
 * button and duration text) over a FrameLayout, and sends taps to an AutoPlayController that
 * bindPlayer creates. Deferred visibility changes go through a main-looper PlaybackHandler:
 * MSG_SHOW and MSG_HIDE only notify the ControllerEventListener, while MSG_SHOW_PLAY_PAUSE and
 * MSG_HIDE_PLAY_PAUSE change the play/pause view's visibility. Each scheduling method removes the
 * opposite pending message first, so the later request wins. onPlaybackEvent and
 * onAudioFocusChange return early until bindPlayer has run and again after releasePlayback. Views
 * passed to the setters replace the built-in ones, which are hidden, and they get click listeners
 * only if set before bindPlayer.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.MediaControllerBinding;
import com.samsung.android.mas.internal.utils.view.ViewUtils;

public class MediaControllerView extends FrameLayout implements
        AudioFocusManager.AudioFocusListener {
    /**
     * Callbacks for a host that draws its own overlay. onControlsChanging fires synchronously
     * before each hide or show is scheduled, and onControlsVisibilityChanged fires later from the
     * handler.
     */
    public interface ControllerEventListener {
        void onControlsVisibilityChanged(boolean visible);

        void onControlsChanging();
    }

    /**
     * Main-looper handler that carries every deferred visibility change; onDetachedFromWindow
     * drops all of its pending messages.
     */
    private final Handler handler;
    /**
     * Null until bindPlayer and again after releasePlayback; every method that calls into it
     * checks for null first.
     */
    private AutoPlayController playbackController;
    private final MediaControllerBinding binding;
    /**
     * Starts as the layout's own sound view; setSoundViewWithIcons swaps in an outside view and
     * restoreSoundView switches back.
     */
    private ImageView soundButton;
    private int soundOnIcon = R.drawable.ads_ic_soundon;
    private int soundOffIcon = R.drawable.ads_ic_soundoff;
    private TextView durationTextView;
    private ImageView playPauseView;
    private int playIcon = R.drawable.play;
    private int pauseIcon = R.drawable.pause;
    /**
     * When true, a state-128 event shows replayButton instead of the play icon, and
     * scheduleAutoHide posts MSG_HIDE at once; showReplayIcon reads replayButton, so
     * setReplayButton must have been called first.
     */
    private boolean useReplayButton = false;
    private ImageButton replayButton;
    /**
     * When true, the play/pause view shows the caller's playIcon and pauseIcon without animation,
     * and showReplayIcon leaves the replay button unchanged.
     */
    private boolean useStaticPlayPause = false;

    private ControllerEventListener controllerEventListener;

    /**
     * Built once from resources, e.g. the sound string, a space and the off string, and reused by
     * every sound-button update.
     */
    private final String soundOffDescription;
    private final String soundOnDescription;
    private final String playDescription;
    private final String pauseDescription;

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Entry points used by the controller's click listeners and playback callbacks
    public static void dispatchHideControls(MediaControllerView view) {
        view.hideControls();
    }

    public static void dispatchShowControls(MediaControllerView view) {
        view.showControlsNow();
    }

    public static void dispatchHideControlsImmediately(MediaControllerView view) {
        view.hideControlsImmediately();
    }

    public static void dispatchPlayPauseClick(MediaControllerView view, View v) {
        view.togglePlaybackOnClick(v);
    }

    public static void dispatchSoundClick(MediaControllerView view, View v) {
        view.toggleSound(v);
    }

    public static void dispatchReplayClick(MediaControllerView view, View v) {
        view.onReplayClickInternal(v);
    }

    /**
     * Sets the ImageView used as the play/pause toggle button with separate play and pause icons.
     * <p>
     * By default, {@link #MediaControllerView(Context, AttributeSet, int)} uses
     * the internal play/pause ImageView from the media controller layout.
     * <p>
     *
     * @param playPauseImageView The ImageView that represents the play/pause button.
     * @param playIcon Drawable resource ID for the play icon.
     * @param pauseIcon Drawable resource ID for the pause icon.
     */
    public void setPlayPauseViewWithIcons(ImageView playPauseImageView, int playIcon, int pauseIcon) {
        // The current view, built-in or an earlier custom one, is hidden before the new one
        // replaces it. The two icons are only used once setUseStaticPlayPause(true) is set.
        ViewUtils.setVisibilityGone(playPauseView, false);
        playPauseView = playPauseImageView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The binding is kept so restoreSoundView and restoreDurationView can return to these
        // views, and so isPlayIconShown can compare against the built-in play/pause view.
        binding = MediaControllerBinding.inflate(inflater, this, true);
        soundButton = binding.volumeOnOffView;
        durationTextView = binding.videoAdDurationText;
        playPauseView = binding.playPauseView;
        // Stays disabled until bindPlayer runs initSoundButton, so taps before a player is bound
        // do nothing.
        soundButton.setEnabled(false);
        setupDurationTextViewAccessibility(context);
        // Initialize handler after creation
        handler = new PlaybackHandler();
        soundOffDescription = getResources().getString(R.string.sound) + " "
                + getResources().getString(R.string.off);
        soundOnDescription = getResources().getString(R.string.sound) + " "
                + getResources().getString(R.string.on);
        playDescription = getResources().getString(R.string.play);
        pauseDescription = getResources().getString(R.string.pause);
    }

    /**
     * Binds a {@link VideoPlayer} instance to this MediaControllerView.
     * <p>
     * This sets up all necessary UI interactions and initializes the media controller
     * with the provided player instance.
     * </p>
     *
     * @param player The {@link VideoPlayer} instance to bind to this controller view.
     */
    public void bindPlayer(VideoPlayer player) {
        // Order matters: the controller must exist before initSoundButton reads its mute state.
        // notifyControlsHidden then posts MSG_SHOW_PLAY_PAUSE and updates the replay button when
        // it is in use.
        createPlaybackController(player);
        initSoundButton();
        updatePlayPauseIcon(false);
        setPlayPauseClickListener();
        setReplayClickListener();
        notifyControlsHidden();
    }

    /**
     * Sets the duration text for the media controller.
     *
     * @param durationText the text to display as duration
     */
    public void setDurationText(String durationText, long currentPosition, long totalDuration) {
        durationTextView.setText(durationText);
        //  Duration as content description
        String contentDescription = getContext().getString(R.string.mas_duration_format, currentPosition, totalDuration);
        durationTextView.setContentDescription(contentDescription);
    }

    /**
     * Sets the sound ImageView and its on/off icons.
     *
     * @param soundView The ImageView used for controlling sound.
     * @param soundOnIcon Drawable resource ID for the "sound on" icon.
     * @param soundOffIcon Drawable resource ID for the "sound off" icon.
     */
    public void setSoundViewWithIcons(ImageView soundView, int soundOnIcon, int soundOffIcon) {
        // Hides the current sound view first; the new view gets its click listener and enabled
        // state only when bindPlayer later runs initSoundButton.
        ViewUtils.setVisibilityGone(soundButton, false);
        soundButton = soundView;
        this.soundOnIcon = soundOnIcon;
        this.soundOffIcon = soundOffIcon;
    }

    private void createPlaybackController(VideoPlayer player) {
        // This view is the focus listener, so focus changes come back through onAudioFocusChange.
        AudioFocusManager audioFocusManager = new AudioFocusManager(getContext(), this);
        playbackController = new AutoPlayController(player, audioFocusManager);
    }

    private void initSoundButton() {
        soundButton.setContentDescription(getResources().getString(R.string.sound));
        soundButton.setOnClickListener(this::toggleSound);
        // The else branch shows the muted state; when called from bindPlayer the controller has
        // just been created, so the first branch is taken.
        if (playbackController != null) {
            updateSoundButton(playbackController.isUnmuted());
        } else {
            updateSoundButton(false);
        }
        soundButton.setEnabled(true);
    }

    private void updateSoundButton(boolean isUnmuted) {
        // The icon id is also stored as the view tag, so the current icon can be read back from
        // the view.
        final int soundIcon = isUnmuted ? soundOnIcon : soundOffIcon;
        soundButton.setImageResource(soundIcon);
        soundButton.setTag(soundIcon);
        String newDescription = isUnmuted ? soundOnDescription : soundOffDescription;
        // The new state is spoken aloud. A fresh delegate then labels the click action with the
        // state a tap would switch to, e.g. while unmuted the action reads as the sound-off text.
        soundButton.announceForAccessibility(newDescription);
        soundButton.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        isUnmuted ? soundOffDescription : soundOnDescription));
            }
        });
    }

    private void notifyControlsShown() {
        // Clear any pending hide messages
        if (handler.hasMessages(PlaybackHandler.MSG_HIDE)) {
            handler.removeMessages(PlaybackHandler.MSG_HIDE);
        }

        // Send show message
        handler.sendEmptyMessage(PlaybackHandler.MSG_SHOW);
    }

    private void notifyControlsHidden() {
        // Clear any pending visibility messages
        if (handler.hasMessages(PlaybackHandler.MSG_HIDE_PLAY_PAUSE)) {
            handler.removeMessages(PlaybackHandler.MSG_HIDE_PLAY_PAUSE);
        }

        // Show the play/pause view
        handler.sendEmptyMessage(PlaybackHandler.MSG_SHOW_PLAY_PAUSE);
        if (useReplayButton) {
            ViewUtils.setVisibilityGone(replayButton, false);
        }
    }

    /**
     * hideControls and hideControlsImmediately both pass false; only showControlsNow passes true,
     * which selects the 3000 ms delay in scheduleAutoHide.
     */
    private void hideControls() {
        setControlsVisible(false);
    }

    private void hideControlsImmediately() {
        setControlsVisible(false);
    }

    private void showControlsNow() {
        setControlsVisible(true);
    }

    /**
     * Tries the animated transition first and sets a static icon when updatePlayPauseAnimated
     * returns false.
     */
    private void setPlayPauseButtonIcon(boolean isPlaying) {
        if (!updatePlayPauseAnimated(isPlaying)) {
            // Fallback to normal icon change
            updatePlayPauseIcon(isPlaying);
        }
    }

    /**
     * True while the play/pause view is the layout's built-in one rather than a view set through a
     * setter; both icon choosers use it to pick between two drawable sets.
     */
    private boolean isPlayIconShown() {
        return (playPauseView == binding.playPauseView);
    }


    private void setPlayPauseClickListener() {
        playPauseView.setOnClickListener(this::togglePlaybackOnClick);
    }

    private void setReplayClickListener() {
        // The replay button is optional. Without one no listener is set, and a button set after
        // bindPlayer gets no listener.
        if (replayButton == null) return;
        replayButton.setOnClickListener(this::onReplayClickInternal);
    }

    private void onReplayClickInternal(View v) {
        // Passes hideControls as the callback to playIfNotPlaying, then updates the replay
        // button's visibility at once.
        registerPlaybackListener();
        ViewUtils.setVisibilityGone(replayButton, false);
    }

    private void registerPlaybackListener() {
        if (playbackController != null) {
            playbackController.playIfNotPlaying(this::hideControls);
        }
    }

    private void showReplayIcon() {
        // When the replay button is VISIBLE, the pause-to-replay animation starts and the tag
        // records its id. If the drawable can't be loaded, or the button is not visible, the
        // static replay icon is set instead.
        if (!useStaticPlayPause && useReplayButton) {
            if (replayButton.getVisibility() == View.VISIBLE) {
                int animationId = R.drawable.ic_pause_to_replay;
                AnimatedVectorDrawable pauseToReplayAnimation =
                        (AnimatedVectorDrawable) getContext().getDrawable(animationId);
                if (pauseToReplayAnimation != null) {
                    replayButton.setImageDrawable(pauseToReplayAnimation);
                    replayButton.setTag(animationId);
                    pauseToReplayAnimation.start();
                    return;
                }
            }
            replayButton.setImageResource(R.drawable.ads_ic_replay2);
        }
    }

    /**
     * Returns true only when an animation was started. Static mode, or a play/pause view that is
     * not VISIBLE, gives false; with the built-in view, false is also returned while this
     * container is not VISIBLE. Example: isPlaying true on a custom view plays ic_play_to_pause.
     */
    private boolean updatePlayPauseAnimated(boolean isPlaying) {
        if (useStaticPlayPause) {
            return false;
        }
        if (playPauseView.getVisibility() == View.VISIBLE) {
            int animationId;
            if (isPlayIconShown()) {
                if (getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (!isPlaying) {
                    animationId = R.drawable.pause_to_play;
                } else {
                    animationId = R.drawable.play_to_pause;
                }
            } else {
                if (!isPlaying) {
                    animationId = R.drawable.ic_pause_to_play;
                } else {
                    animationId = R.drawable.ic_play_to_pause;
                }
            }
            AnimatedVectorDrawable animation =
                    (AnimatedVectorDrawable) getContext().getDrawable(animationId);
            if (animation != null) {
                playPauseView.setImageDrawable(animation);
                playPauseView.setTag(animationId);
                animation.start();
                // The description names the action a tap performs: pause while playing, play
                // otherwise.
                playPauseView.setContentDescription(isPlaying ? pauseDescription : playDescription);
                return true;
            }
        }
        return false;
    }

    /**
     * Static mode uses the caller's icons. Otherwise the drawable depends on which view is in use,
     * as in the animated path. This also runs whenever no animation was started.
     */
    private void updatePlayPauseIcon(boolean isPlaying) {
        int resourceId;
        if (useStaticPlayPause) {
            if (!isPlaying) {
                resourceId = playIcon;
            } else {
                resourceId = pauseIcon;
            }
        } else {
            if (isPlayIconShown()) {
                if (!isPlaying) {
                    resourceId = R.drawable.play;
                } else {
                    resourceId = R.drawable.pause;
                }
            } else {
                if (!isPlaying) {
                    resourceId = R.drawable.ads_ic_play2;
                } else {
                    resourceId = R.drawable.ads_ic_pause2;
                }
            }
        }
        playPauseView.setImageResource(resourceId);
        playPauseView.setTag(resourceId);
        playPauseView.setContentDescription(isPlaying ? pauseDescription : playDescription);
        // A new delegate is set on every call. It drops only TYPE_WINDOW_CONTENT_CHANGED and
        // passes every other event type on.
        playPauseView.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                int eventType = event.getEventType();
                if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                    /* avoid announcing content change during icon update */
                    return;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
    }

    /**
     * Cancels a pending MSG_SHOW_PLAY_PAUSE and posts MSG_HIDE_PLAY_PAUSE after delayMs, so of two
     * opposite requests the later one takes effect.
     */
    private void scheduleDurationHide(int delayMs) {
        if (handler.hasMessages(PlaybackHandler.MSG_SHOW_PLAY_PAUSE)) {
            handler.removeMessages(PlaybackHandler.MSG_SHOW_PLAY_PAUSE);
        }
        handler.sendEmptyMessageDelayed(PlaybackHandler.MSG_HIDE_PLAY_PAUSE, delayMs);
    }

    private void toggleSound(View v) {
        if (playbackController != null) {
            // The icon is set from the controller's state read after the toggle, not flipped
            // locally, so it follows the controller.
            playbackController.toggleMute();
            updateSoundButton(playbackController.isUnmuted());
        }
    }

    /**
     * The listener is told synchronously before anything is queued; the flag only selects the hide
     * timing.
     */
    private void setControlsVisible(boolean visible) {
        if (controllerEventListener != null) {
            controllerEventListener.onControlsChanging();
        }
        scheduleAutoHide(visible);
    }

    /**
     * Replay mode posts MSG_HIDE at once and leaves the play/pause view alone. Otherwise
     * MSG_HIDE_PLAY_PAUSE is posted after 50 ms and MSG_HIDE after 3000 ms for a show or at once
     * for a hide; e.g. showControlsNow queues the first at 50 ms and the second at 3000 ms.
     */
    private void scheduleAutoHide(boolean isUserInteraction) {
        if (useReplayButton) {
            postDelayedHide(0);
            return;
        }
        scheduleDurationHide(50);
        int delayMs = isUserInteraction ? 3000 : 0;
        postDelayedHide(delayMs);
    }

    private void postDelayedHide(int delayMs) {
        // Drops a still-queued MSG_SHOW, so a show posted by notifyControlsShown cannot run after
        // this hide.
        if (handler.hasMessages(PlaybackHandler.MSG_SHOW)) {
            handler.removeMessages(PlaybackHandler.MSG_SHOW);
        }
        handler.sendEmptyMessageDelayed(PlaybackHandler.MSG_HIDE, delayMs);
    }

    private void togglePlaybackOnClick(View ignoredV) {
        if (playbackController != null) {
            // Passes hideControlsImmediately as the callback for the toggle.
            playbackController.togglePlayback(this::hideControlsImmediately);
        }
    }

    /**
     * Also used when audio focus comes back; showControlsNow is the callback passed to
     * playIfNotPlaying.
     */
    public void startPlayback() {
        if (playbackController != null) {
            playbackController.playIfNotPlaying(this::showControlsNow);
        }
    }

    /**
     * Sets the play/pause ImageView used as the play/pause toggle button.
     * <p>
     * By default, {@link #MediaControllerView(Context, AttributeSet, int)} uses
     * the internal play/pause ImageView from the media controller layout.
     * <p>
     *
     * @param playPauseImageView The ImageView that represents the play/pause button.
     */

    public void setPlayPauseView(ImageView playPauseImageView) {
        // Keeps the current icons and hides the replaced view; the new view gets its click
        // listener only if bindPlayer runs afterwards.
        ViewUtils.setVisibilityGone(playPauseView, false);
        playPauseView = playPauseImageView;
    }

    /**
     * Pauses the playback.
     */
    public void pausePlayback() {
        // Also runs on focus code 2 and on detach; the true flag is passed straight to
        // pauseWithAutoPlay.
        if (playbackController != null) {
            playbackController.pauseWithAutoPlay(true);
        }
    }

    /**
     * Releases the playback controller and associated resources.
     */
    public void releasePlayback() {
        // After this, controller-dependent methods do nothing until bindPlayer runs again; handler
        // messages already queued still run.
        if (playbackController != null) {
            playbackController.resetController();
            playbackController = null;
        }
    }

    public void onPlaybackEvent(int playbackState) {
        if (playbackController == null) return;
        // Only codes 16, 32 and 128 are handled and any other value is ignored. Code 16 switches
        // the button to its pause form, posts MSG_SHOW, sets this container INVISIBLE when the
        // play/pause view is INVISIBLE, and then posts MSG_SHOW_PLAY_PAUSE.
        if (playbackState == 16) {
            setPlayPauseButtonIcon(true);
            notifyControlsShown();
            if (playPauseView.getVisibility() == View.INVISIBLE) {
                // setting parent invisible if controls are invisible
                setVisibility(View.INVISIBLE);
            }
            notifyControlsHidden();
        } else if (playbackState == 32) {
            notifyControlsHidden();
            notifyControlsShown();
            setPlayPauseButtonIcon(false);
        } else if (playbackState == 128) {
            playbackController.disableAutoPlay();
            if (useReplayButton) {
                ViewUtils.setVisibilityGone(replayButton, true);
                showReplayIcon();
                scheduleDurationHide(0);
            } else {
                setPlayPauseButtonIcon(false);
            }
        }
    }

    public void onVideoCompleted(int event) {
        if (playbackController != null) {
            playbackController.disableAutoPlay();
        }
        // Dropping a pending MSG_HIDE means a hide scheduled before completion does not reach the
        // listener afterwards.
        if (handler.hasMessages(PlaybackHandler.MSG_HIDE)) {
            handler.removeMessages(PlaybackHandler.MSG_HIDE);
        }
        notifyControlsHidden();
    }

    public void onVideoProgress(int currentPosition) {
    }

    public void onVideoSizeChanged(float videoWidth, float videoHeight) {
    }

    /**
     * Handles audio focus changes.
     *
     * @param focusChange The change in audio focus.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (playbackController == null) {
            return;
        }

        // Code 1 restores the volume and resumes through startPlayback, code 2 pauses, and code 3
        // only lowers the volume; other values change nothing.
        switch (focusChange) {
            case 1:
                playbackController.restoreVolume();
                startPlayback();
                break;
            case 2:
                pausePlayback();
                break;
            case 3:
                playbackController.lowerVolume();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses first, then removes every queued handler message so no listener callback or
        // visibility change runs on the detached view.
        pausePlayback();
        handler.removeCallbacksAndMessages(null);
    }

    public void restoreSoundView() {
        // Only switches the reference and its visibility; the click listener, icon and enabled
        // state come from initSoundButton during bindPlayer.
        this.soundButton = binding.volumeOnOffView;
        ViewUtils.setVisibilityGone(soundButton, true);
    }

    // Inner class to handle playback messages
    public class PlaybackHandler extends Handler {
        public static final int MSG_SHOW = 2;
        public static final int MSG_HIDE = 1;
        public static final int MSG_SHOW_PLAY_PAUSE = 3;
        public static final int MSG_HIDE_PLAY_PAUSE = 4;

        PlaybackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    if (MediaControllerView.this.controllerEventListener != null) {
                        MediaControllerView.this.controllerEventListener.onControlsVisibilityChanged(false);
                    }
                    break;
                case MSG_HIDE:
                    if (MediaControllerView.this.controllerEventListener != null) {
                        MediaControllerView.this.controllerEventListener.onControlsVisibilityChanged(true);
                    }
                    break;
                case MSG_SHOW_PLAY_PAUSE:
                    ViewUtils.setVisibilityInvisible(MediaControllerView.this.playPauseView, true);
                    break;
                case MSG_HIDE_PLAY_PAUSE:
                    ViewUtils.setVisibilityInvisible(MediaControllerView.this.playPauseView, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * May be null; every callback site checks for null before calling.
     */
    public void setControllerEventListener(ControllerEventListener controllerEventListener) {
        this.controllerEventListener = controllerEventListener;
    }

    /**
     * Sets the TextView to display the duration of media.
     *
     * @param durationTextView The TextView for the duration.
     */
    public void setDurationTextView(TextView durationTextView) {
        // The new view gets the same spoken setup as the built-in one: a zero-filled description,
        // and its text is kept out of the accessibility node.
        ViewUtils.setVisibilityGone(this.durationTextView, false);
        this.durationTextView = durationTextView;
        setupDurationTextViewAccessibility(getContext());
    }

    /**
     * Hides any previous replay button; only bindPlayer attaches the click listener.
     */
    public void setReplayButton(ImageButton replayButton) {
        ViewUtils.setVisibilityGone(this.replayButton, false);
        this.replayButton = replayButton;
    }

    public void setUseReplayButton(boolean replayButton) {
        this.useReplayButton = replayButton;
    }

    /**
     * The description starts with the format filled with 0 and 0. The delegate clears the node
     * text so screen readers use only the description that setDurationText keeps current.
     */
    private void setupDurationTextViewAccessibility(Context context) {
        String initialContentDescription = context.getString(R.string.mas_duration_format, 0, 0);
        durationTextView.setContentDescription(initialContentDescription);
        durationTextView.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(null);
            }
        });
    }

    public void restoreDurationView() {
        this.durationTextView = binding.videoAdDurationText;
        ViewUtils.setVisibilityGone(durationTextView, true);
        setupDurationTextViewAccessibility(getContext());
    }

    public void setUseStaticPlayPause(boolean useStatic) {
        this.useStaticPlayPause = useStatic;
    }
}

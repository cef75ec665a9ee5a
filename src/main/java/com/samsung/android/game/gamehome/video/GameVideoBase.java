/*
 * Drives a single list-row video inside a frame that stacks a VideoView, a thumbnail and a centred
 * play/pause button. Taps move the player through setState, and the VideoView's prepared,
 * completion and error callbacks move it on from there. The statics currentGameVideoBase,
 * isFullScreen and autoFullscreenBlocked are shared by every instance, so releaseAllVideos,
 * backPress and the sensor listener all act on whichever player holds the slot. Listeners receive
 * the player cast to GameVideoMain.
 */
package com.samsung.android.game.gamehome.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.foundmore.MyBaseAdapter;
import com.samsung.android.game.gamehome.main.video.VideoItemClickInterface;

/**
 * The video player of the old lists: a thumbnail with a start button over the video. One player
 * plays at a time (currentGameVideoBase); the start button starts, pauses and resumes it. A player
 * goes full screen when the device is turned to landscape while it plays, and back with the back
 * key or backPress().
 */
public class GameVideoBase extends FrameLayout {
    /**
     * Values held in state; only PREPARING, PLAYING and PAUSE hide the thumbnail in setState.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;
    /**
     * Values of screen; enterFullscreen and exitFullscreen switch between them.
     */
    public static final int SCREEN_LIST = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /**
     * The one player that owns playback: set when a start tap begins a video, cleared by
     * releaseAllVideos.
     */
    public static GameVideoBase currentGameVideoBase;
    /**
     * Shared by all players, so enterFullscreen and exitFullscreen each return early when the flag
     * already has the value they would set.
     */
    public static boolean isFullScreen;
    /** Set while the host paused or resumed the player itself, not the user. */
    public static boolean isPauseOrResumePressed;
    /** Set when full screen was left by back while sideways; cleared once the device is turned back. */
    private static boolean autoFullscreenBlocked;

    public int state = STATE_NORMAL;
    public int screen = SCREEN_LIST;
    public String url;
    public String title;
    public String duration;
    public String author;
    public long videoId;
    public final ImageView thumbImageView;
    public final ImageView startButton;
    protected final VideoView videoView;
    protected VideoItemClickInterface videoListener;
    protected MyBaseAdapter.OnItemClickListener itemClickListener;

    public GameVideoBase(Context context) {
        this(context, null);
    }

    public GameVideoBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are drawn in the order they are added, so the video is at the bottom, the
        // thumbnail covers it and the button sits on top.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(view -> onStartClicked());
        // start() is already called in onStartClicked, so playback begins once the video is
        // prepared and the state turns PLAYING.
        videoView.setOnPreparedListener(player -> setState(STATE_PLAYING));
        videoView.setOnCompletionListener(player -> setState(STATE_AUTO_COMPLETE));
        videoView.setOnErrorListener((player, what, extra) -> {
            LogUtil.e("GameVideoBase error " + what + "/" + extra + " for " + url);
            setState(STATE_ERROR);
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own and the thumbnail comes back through STATE_ERROR.
            return true;
        });
    }

    public void setUp(String url, String title, int screen, String duration, VideoItemClickInterface videoListener,
                      MyBaseAdapter.OnItemClickListener itemClickListener, GameVideoMain player, String author,
                      boolean autoPlay) {
        // Binds with videoId 0.
        setUp(url, title, screen, duration, videoListener, itemClickListener, player, author, autoPlay, 0);
    }

    /** Binds a video to the player, which shows its thumbnail until started; player is this view. */
    public void setUp(String url, String title, int screen, String duration, VideoItemClickInterface videoListener,
                      MyBaseAdapter.OnItemClickListener itemClickListener, GameVideoMain player, String author,
                      boolean autoPlay, long videoId) {
        // Rebinding the playing player to another url stops the old video first; the same url or a
        // null url leaves it playing.
        if (this == currentGameVideoBase && url != null && !url.equals(this.url)) {
            releaseAllVideos();
        }
        this.url = url;
        this.title = title;
        this.screen = screen;
        this.duration = duration;
        this.videoListener = videoListener;
        this.itemClickListener = itemClickListener;
        this.author = author;
        this.videoId = videoId;
        // The current player keeps its state so a rebind does not interrupt playback; any other
        // player goes back to its thumbnail.
        if (this != currentGameVideoBase) {
            setState(STATE_NORMAL);
        }
    }

    /**
     * Toggles pause and resume, ignores taps while preparing, and otherwise starts the bound
     * video: with player A playing, a tap on B releases A to NORMAL and makes B current and
     * PREPARING.
     */
    protected void onStartClicked() {
        switch (state) {
            case STATE_PLAYING:
                videoView.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                videoView.start();
                setState(STATE_PLAYING);
                break;
            case STATE_PREPARING:
                break;
            default:
                if (url == null || url.isEmpty()) {
                    return;
                }
                if (currentGameVideoBase != null && currentGameVideoBase != this) {
                    releaseAllVideos();
                }
                currentGameVideoBase = this;
                if (videoListener != null) {
                    videoListener.onClickVideoPosition((GameVideoMain) this);
                }
                if (itemClickListener != null) {
                    itemClickListener.onVideoClick((GameVideoMain) this);
                }
                // PREPARING is set before the path and start, so a second tap before the prepared
                // callback falls into the ignored case.
                setState(STATE_PREPARING);
                videoView.setVideoPath(url);
                videoView.start();
                break;
        }
    }

    protected void setState(int state) {
        this.state = state;
        // NORMAL, AUTO_COMPLETE and ERROR show the thumbnail; the pause icon appears only while
        // PLAYING.
        boolean showsVideo = state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_PAUSE;
        thumbImageView.setVisibility(showsVideo ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Stops the playing video, leaves full screen and shows its thumbnail again. */
    public static void releaseAllVideos() {
        // Leaves full screen before stopping so orientation and system UI are restored, and clears
        // the block so the next player can go full screen.
        GameVideoBase player = currentGameVideoBase;
        if (player == null) {
            return;
        }
        player.exitFullscreen();
        player.videoView.stopPlayback();
        player.setState(STATE_NORMAL);
        currentGameVideoBase = null;
        autoFullscreenBlocked = false;
    }

    /** Leaves full screen; true when the player was full screen (the back press is used up). */
    public static boolean backPress() {
        // Leaves full screen without stopping the video.
        GameVideoBase player = currentGameVideoBase;
        if (player != null && isFullScreen) {
            player.exitFullscreen();
            // Keeps a device that is still sideways from taking the player straight back to full
            // screen.
            autoFullscreenBlocked = true;
            return true;
        }
        return false;
    }

    /**
     * backPress's result is dropped here, so the caller cannot tell whether the back key was used
     * up.
     */
    public void doOnKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPress();
        }
    }

    protected void enterFullscreen() {
        // Requires the view's context to be an Activity itself.
        if (isFullScreen || !(getContext() instanceof Activity)) {
            return;
        }
        isFullScreen = true;
        screen = SCREEN_FULLSCREEN;
        // GameVideoUtils turns this into a sensor landscape request.
        GameVideoUtils.setRequestedOrientation(getContext(), Configuration.ORIENTATION_LANDSCAPE);
        GameVideoUtils.hideSystemUI(getContext());
    }

    protected void exitFullscreen() {
        if (!isFullScreen) {
            return;
        }
        isFullScreen = false;
        screen = SCREEN_LIST;
        GameVideoUtils.setRequestedOrientation(getContext(), Configuration.ORIENTATION_PORTRAIT);
        GameVideoUtils.showSystemUI(getContext());
    }

    /**
     * Registered on the accelerometer by the video list: turning the device on its side while a
     * video plays takes that player full screen.
     */
    public static class AutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            GameVideoBase player = currentGameVideoBase;
            // Acts only on the current player and only while it is PLAYING.
            if (player == null || player.state != STATE_PLAYING || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // Accelerometer values are in m/s²: x=9.5, y=0.8 is a sideways device and goes full
            // screen; x=0.5, y=9.7 is upright and clears the block.
            if (Math.abs(x) > 7f && Math.abs(y) < 3f) {
                if (!autoFullscreenBlocked) {
                    player.enterFullscreen();
                }
            } else {
                autoFullscreenBlocked = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}

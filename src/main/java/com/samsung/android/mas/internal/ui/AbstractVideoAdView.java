/*
 * Base view for a video ad: it holds the ad, its player, the texture surface and the controller,
 * and drives them from Android view lifecycle callbacks. A caller sets videoAd and needsLoad, and
 * subclasses implement prepareAd, which calls preparePlayerAsync. That fetches the player from the
 * ad on the shared executor and hands it to attachPlayer, which wires it to the texture view and
 * controller and clears needsLoad. Window focus, visibility, viewability and temporary detach
 * either resync through syncState or pause through the controller. shouldAutoPlay combines
 * developer settings, the autoPlayMode bit flags and current connectivity.
 */
package com.samsung.android.mas.internal.ui;

import android.util.Size;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.ads.view.AdInfoView;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.internal.videoplayer.VideoPlayerImpl;
import com.samsung.android.mas.utils.AsyncCallback;
import com.samsung.android.mas.utils.BackgroundTask;
import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.NetworkConnectivity;

abstract class AbstractVideoAdView extends BaseAdView {
    /**
     * Bit flags tested with & in shouldAutoPlay, so they can be combined: 4 | 8 = 12 allows both
     * Wi-Fi and mobile data, and any value containing 16 disables auto-play whatever else is set.
     */
    public static final int AUTO_PLAY_ON_WIFI = 4;
    public static final int AUTO_PLAY_ON_MOBILE_DATA = 8;
    public static final int AUTO_PLAY_NONE = 16;
    /**
     * Defaults to Wi-Fi only until setAutoPlayOptions replaces it.
     */
    private int autoPlayMode = AUTO_PLAY_ON_WIFI;
    protected boolean playbackCompleted;
    /**
     * Set when a new ad is assigned and cleared in attachPlayer; prepareAd implementations use it
     * to skip reloading an ad whose player is already attached.
     */
    protected boolean needsLoad;
    /**
     * Created lazily by applyCornerRadius and then reused, so a later radius change updates the
     * same drawable.
     */
    protected GradientDrawable cornerBackground;
    protected View rootView;
    protected VideoAdImpl videoAd;
    protected VideoPlayerImpl player;
    protected MediaTextureView textureView;
    protected MediaControllerView controller;
    protected PlaybackInfoListener playerListener;
    protected AdInfoView adInfoView;

    public AbstractVideoAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the cornerRadius attribute from the VideoAdView styleable, defaulting to 0 when it is
     * absent; the TypedArray is recycled in finally so it is returned even if reading throws.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoAdView,
                        defStyleAttr, 0);
        float cornerRadius = 0.0f;
        try {
            cornerRadius = a.getDimension(R.styleable.VideoAdView_cornerRadius, 0.0f);
        } finally {
            a.recycle();
        }
        setCornerRadius(cornerRadius);
    }

    private void setCornerRadius(float radius) {
        applyCornerRadius(radius);
    }

    private void applyCornerRadius(float radius) {
        // Negative radii are clamped to 0, so -4 becomes 0 and the corners are square.
        radius = radius > 0 ? radius : 0;
        if (cornerBackground == null) {
            cornerBackground = new GradientDrawable();
        }

        cornerBackground.setCornerRadius(radius);

        // While rootView is null only the drawable is updated; the background and outline clipping
        // take effect only once a root view exists.
        if (rootView != null) {
            rootView.setBackground(cornerBackground);
            // Clipping to the outline makes child content, such as the video surface, follow the
            // rounded background shape.
            rootView.setClipToOutline(true);
        }
    }

    public void startViewabilitySession(View viewSource) {
        // Requires videoAd to be set; passes the auto-play decision as evaluated at the moment of
        // this call.
        videoAd.startOmSession(viewSource, shouldAutoPlay());
    }

    public void attachPlayer(VideoPlayer videoPlayer) {
        // The cast requires a VideoPlayerImpl; any other VideoPlayer implementation throws
        // ClassCastException here.
        player = (VideoPlayerImpl) videoPlayer;
        player.setOffsetList(videoAd.getProgressTimes());
        // The listener is installed before notifyPlaybackState so that any state that call reports
        // goes to playerListener.
        player.setPlaybackInfoListener(playerListener);
        player.notifyPlaybackState();

        // Gives the surface the player together with the thumbnail and the ad's declared video
        // size, all read from videoAd.
        textureView.setupVideo(player, getThumbImage(), getVideoWidth(), getVideoHeight());

        controller.bindPlayer(player);
        // Cleared only after all wiring is done, so a prepareAd call before this point still sees
        // a pending load.
        needsLoad = false;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The player check avoids pausing before attachPlayer has run; any value other than
        // VISIBLE, whether INVISIBLE or GONE, pauses.
        if (visibility != VISIBLE && player != null) {
            controller.pausePlayback();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus resyncs and may restart playback, and after a completed video the
        // controls come back if they were hidden. Losing focus always pauses.
        if (hasWindowFocus) {
            syncState();
            if (isPlaybackCompleted() && controller.getVisibility() == INVISIBLE) {
                showControls();
            }
        } else {
            controller.pausePlayback();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach calls prepareAd; implementations decide from needsLoad whether any work is
        // needed.
        prepareAd();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first super call covers the case with no usable video size. With positive dimensions
        // the view is measured again with exact sizes from computeDisplaySize: with both specs
        // AT_MOST 1080 by 1920 and a 1920 by 1080 video, the result is exactly 1080 by 607.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAd != null) {
            int videoWidth = videoAd.getVideoWidth();
            int videoHeight = videoAd.getVideoHeight();

            if (videoHeight > 0 && videoWidth > 0) {
                Size size =
                        VideoAdUtils.computeDisplaySize(
                                widthMeasureSpec, heightMeasureSpec, videoWidth, videoHeight);
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(size.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size.getHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Posted rather than called directly, so the stop and pause run from the view's message
        // queue after this callback returns.
        post(this::stopAndHideController);
    }

    public abstract void showControls();

    public abstract void syncState();

    public abstract void prepareAd();

    public void preparePlayerAsync() {
        // getVideoPlayer runs on the executor, and the result goes to attachPlayer.
        BackgroundTask<VideoPlayer> prepareTask =
                new VideoPlayerProvider(this::attachPlayer);
        ExecutorHolder.getInstance().getExecutor().execute(prepareTask);
    }

    public VideoPlayer getVideoPlayer() {
        return videoAd.getVideoPlayer();
    }

    public String getTitle() {
        return videoAd.getTitle();
    }

    public long getDuration() {
        return videoAd.getDuration();
    }

    public Bitmap getThumbImage() {
        return videoAd.getVideoThumbImage();
    }

    /**
     * Returns false at once when developer settings have both skip-consent and privacy mode on.
     * Otherwise Wi-Fi is checked before mobile data: the default mode 4 on mobile data alone gives
     * false, while mode 12 gives true.
     */
    public boolean shouldAutoPlay() {
        DevSettingsManager devSettingsManager = new DevSettingsManager(getContext());
        if (devSettingsManager.isSkipConsent() && devSettingsManager.isPrivacyModeEnabled()) {
            return false;
        }
        if ((autoPlayMode & AUTO_PLAY_NONE) != 0) return false;
        NetworkConnectivity networkConnectivity = new NetworkConnectivity(getContext());
        if ((autoPlayMode & AUTO_PLAY_ON_WIFI) != 0 && networkConnectivity.isWifiConnected()) {
            return true;
        }
        return (autoPlayMode & AUTO_PLAY_ON_MOBILE_DATA) != 0
                && networkConnectivity.isMobileConnected();
    }

    public void setAutoPlayOptions(int autoPlayMode) {
        this.autoPlayMode = autoPlayMode;
    }

    /** A player is attached and not yet released. */
    public boolean isPlayerPrepared() {
        return player != null && player.isUsable();
    }

    public boolean isPlaybackCompleted() {
        return playbackCompleted;
    }

    @Override
    public void onAdViewabilityChanged(boolean inViewPort) {
        // Entering the viewport resyncs, which starts playback only if the other conditions also
        // hold; leaving it pauses.
        if (inViewPort) {
            syncState();
        } else {
            controller.pausePlayback();
        }
    }

    public boolean isVideoView() {
        return true;
    }

    @Override
    public boolean recordImpression() {
        // Returns false without recording anything when no ad has been set yet.
        if (videoAd != null) {
            videoAd.setImpressionEvent();
            return true;
        }
        return false;
    }

    public void recordClick() {
        videoAd.setClickEvent(true);
    }

    public int getVideoWidth() {
        return videoAd.getVideoWidth();
    }

    public int getVideoHeight() {
        return videoAd.getVideoHeight();
    }

    public AdInfoView getAdInfoView() {
        return adInfoView;
    }

    public abstract void stopProgressUpdates();

    private void stopAndHideController() {
        stopProgressUpdates();
        controller.pausePlayback();
    }

    public void updateProgressLabel() {
        // A zero duration from the ad clears the label. Otherwise the ad duration is multiplied by
        // 1000 before use, so 30 becomes 30000, and is passed with the player position to
        // updateTimeLabel.
        if (getDuration() == 0) {
            controller.setDurationText("", 0, 0);
        } else {
            updateTimeLabel(getDuration() * 1000, player.getCurrentPosition());
        }
    }

    public void updateTimeLabel(long duration, long currentPosition) {
        // The text and its minute and second parts give the time remaining, not elapsed: duration
        // 30000 and position 12500 leave 17 seconds, shown as 0:17.
        String text = VideoAdUtils.formatTime(duration, currentPosition);
        VideoAdUtils.MinutesSeconds ms = VideoAdUtils.splitTime(duration, currentPosition);
        controller.setDurationText(text, ms.minutes, ms.seconds);
    }

    /**
     * Background task whose compute step fetches the player from videoAd as it is when the task
     * runs, not when the task is created.
     */
    public class VideoPlayerProvider extends BackgroundTask<VideoPlayer> {

        public VideoPlayerProvider(AsyncCallback<VideoPlayer> callback) {
            super(callback);
        }

        @Override
        public VideoPlayer compute() {
            return getVideoPlayer();
        }
    }
}

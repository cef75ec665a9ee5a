/*
 * Hosts a video ad: it decides whether playback may start on its own, binds a video player to the
 * ad's texture and controller views, shows elapsed-time progress, rounds its corners from a style
 * attribute, and pauses when it loses visibility, window focus or viewability. loadThumbnail runs
 * a VideoPlayerTask on the shared pool executor, and the task's result is passed to bindPlayer.
 * Subclasses supply bindAd (run on attach), startIfReady, showControls and cancelProgressUpdates.
 * videoAd, controllerView and textureView are read without null checks in most methods, so they
 * must be set before those methods run.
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
import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.Callback;
import com.samsung.android.mas.utils.ConnectivityInfo;
import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.ThreadPoolHolder;

abstract class BaseVideoAdView extends ViewabilityTrackingView {
    /**
     * Bit flags that can be OR-ed together; in shouldAutoPlay, AUTO_PLAY_NONE overrides the other
     * two.
     */
    public static final int AUTO_PLAY_ON_WIFI = 1 << 2;
    public static final int AUTO_PLAY_ON_MOBILE_DATA = 1 << 3;
    public static final int AUTO_PLAY_NONE = 1 << 4;
    protected GradientDrawable cornerDrawable;
    protected PlaybackInfoListener playerListener;
    protected VideoPlayerImpl player;
    public abstract void startIfReady();

    protected AdInfoView adInfoView;
    protected boolean adReady2;
    protected VideoAdImpl videoAd;
    protected MediaTextureView textureView;
    protected MediaControllerView controllerView;
    protected View rootView;
    protected boolean playbackEnded;

    /**
     * Defaults to auto-play on Wi-Fi only.
     */
    private int autoPlayOptions = AUTO_PLAY_ON_WIFI;

    public BaseVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false when developer settings have both skip-consent and privacy mode on, or when
     * the NONE bit is set; otherwise a set network bit must match the current connection. For
     * example, options 12 (Wi-Fi | mobile) on mobile data give true, while options 20 (Wi-Fi |
     * none) on Wi-Fi give false.
     */
    public boolean shouldAutoPlay() {
        DevSettingsManager devSettingsManager = new DevSettingsManager(getContext());
        if ((devSettingsManager.isSkipConsent()) && (devSettingsManager.isPrivacyModeEnabled())) {
            return false;
        }

        if ((autoPlayOptions & AUTO_PLAY_NONE) != 0) {
            return false;
        }

        ConnectivityInfo connectivityInfo = new ConnectivityInfo(getContext());
        return (((autoPlayOptions & AUTO_PLAY_ON_WIFI) != 0) && connectivityInfo.isWifi()) ||
                (((autoPlayOptions & AUTO_PLAY_ON_MOBILE_DATA) != 0) && connectivityInfo.isMobile());
    }

    public void setAutoPlayOptions(int autoPlayOptions) {
        this.autoPlayOptions = autoPlayOptions;
    }

    /**
     * Runs on the executor and yields the ad's player, which BaseTask hands to the callback.
     */
    public class VideoPlayerTask extends BaseTask<VideoPlayer> {
        public VideoPlayerTask(Callback<VideoPlayer> callback) {
            super(callback);
        }

        @Override
        public VideoPlayer execute() {
            return getVideoPlayer();
        }
    }

    public void loadThumbnail() {
        ThreadPoolHolder.getInstance()
                .getExecutor()
                .execute(new VideoPlayerTask(this::bindPlayer));
    }

    /**
     * The cast throws ClassCastException for any VideoPlayer that is not a VideoPlayerImpl.
     * Progress offsets and the listener are installed before notifyPlaybackState, so any state it
     * reports goes to this view's listener.
     */
    public void bindPlayer(VideoPlayer pPlayer) {
        player = (VideoPlayerImpl) pPlayer;

        player.setOffsetList(videoAd.getProgressTimes());
        player.setPlaybackInfoListener(playerListener);
        player.notifyPlaybackState();

        textureView.setupVideo(player, getThumbImage(), getVideoWidth(), getVideoHeight());
        controllerView.bindPlayer(player);

        adReady2 = false;
    }

    /**
     * The radius defaults to 0 when the attribute is absent, and the TypedArray is recycled in
     * finally even if reading it throws.
     */
    public void applyStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.VideoAdView, defStyleAttr, 0);

        float cornerRadius;
        try {
            cornerRadius = typedArray.getDimension(R.styleable.VideoAdView_cornerRadius, 0.0F);
        } finally {
            typedArray.recycle();
        }
        setCornerRadius(cornerRadius);
    }

    public void startOmSession(View view) {
        videoAd.startOmSession(view, shouldAutoPlay());
    }

    private void resetAndHide() {
        cancelProgressUpdates();
        controllerView.pausePlayback();
    }

    public void updateProgressDisplay() {
        // A zero duration clears the text. Otherwise the duration is multiplied by 1000 before it
        // is paired with the player's position, so 30 becomes 30000.
        if (getDuration() != 0) {
            showProgress(getDuration() * 1000, player.getCurrentPosition());
        } else {
            controllerView.setDurationText("", 0, 0);
        }
    }

    public void showProgress(long duration, long position) {
        String msString = TimeMeasureUtils.formatElapsed(duration, position);
        TimeMeasureUtils.MinutesSeconds minutesSeconds =
                TimeMeasureUtils.toMinutesAndSeconds(duration, position);
        controllerView.setDurationText(msString, minutesSeconds.minutes, minutesSeconds.seconds);
    }

    public AdInfoView getAdInfoView() {
        return adInfoView;
    }

    public long getDuration() {
        return videoAd.getDuration();
    }

    public Bitmap getThumbImage() {
        return videoAd.getVideoThumbImage();
    }

    public String getTitle() {
        return videoAd.getTitle();
    }

    public int getVideoHeight() {
        return videoAd.getVideoHeight();
    }

    public int getVideoWidth() {
        return videoAd.getVideoWidth();
    }

    public VideoPlayer getVideoPlayer() {
        return videoAd.getVideoPlayer();
    }

    public boolean isPlaybackEnded() {
        return playbackEnded;
    }

    @Override
    public boolean isImpressionEligible() {
        // Besides answering, this records the impression event on the ad as a side effect, and
        // only when an ad is set.
        if (null != videoAd) {
            videoAd.setImpressionEvent();
            return true;
        }
        return false;
    }

    @Override
    public boolean canTrackViewability() {
        return true;
    }

    @Override
    public void onAdViewabilityChanged(boolean isVisible) {
        // Viewability drives playback: becoming visible tries to start, becoming hidden pauses.
        if (isVisible) {
            startIfReady();
        } else {
            controllerView.pausePlayback();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindAd();
    }

    public abstract void bindAd();

    public abstract void showControls();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass keeps the parent's measurement. When the ad reports positive dimensions,
        // the view is measured again with EXACTLY specs sized from the video's width and height.
        // Zero or negative dimensions keep the first result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (videoAd != null) {
            int width = videoAd.getVideoWidth();
            int height = videoAd.getVideoHeight();

            if ((height <= 0) || (width <= 0)) {
                return;
            }

            Size measuredSize = TimeMeasureUtils
                    .computeMeasuredSize(widthMeasureSpec, heightMeasureSpec, width, height);
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredSize.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredSize.getHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        // Posting defers the reset to the view's message queue instead of running it inside the
        // detach callback.
        post(() -> resetAndHide());
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Pausing is skipped until bindPlayer has set a player.
        if (visibility != VISIBLE && player != null) {
            controllerView.pausePlayback();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startIfReady();

            // Bring back the controller
            if (isPlaybackEnded() && controllerView.getVisibility() == INVISIBLE) {
                showControls();
            }
        } else {
            controllerView.pausePlayback();
        }
    }

    public abstract void cancelProgressUpdates();

    public void recordClick() {
        videoAd.setClickEvent(true);
    }

    private void applyCornerRadius(float cornerRadius) {
        // The negated test also maps NaN, as well as negative values, to 0.
        if (!(cornerRadius > 0)) {
            cornerRadius = 0;
        }

        // Created lazily once and reused, so later calls only change its radius.
        if (cornerDrawable == null) {
            cornerDrawable = new GradientDrawable();
        }

        cornerDrawable.setCornerRadius(cornerRadius);

        // Without a root view the radius is only stored in the drawable. Clipping to the outline
        // makes the rounded background also clip the child content.
        if (rootView != null) {
            rootView.setBackground(cornerDrawable);
            rootView.setClipToOutline(true);
        }
    }

    private void setCornerRadius(float cornerRadius) {
        applyCornerRadius(cornerRadius);
    }
}

/*
 * Drives the controls laid over a video ad: play/pause, mute, a progress bar, a title and a
 * learn-more link. setVideoAd binds an ad, takes its player and wires the click listeners. The
 * player's state and buffering callbacks then swap icons and toggle a loading state that is
 * reported to the ControllerEventListener. Sound and audio focus are kept in step: playing with
 * sound or unmuting requests focus, pausing or muting gives it up, and focus changes duck, pause
 * or resume playback. Autoplay needs the autoPlay flag, the player's own permission and a network
 * allowed by the viewability flags.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.NetworkConnectivity;

/**
 * Controller view which manages any user clicks on video controls.
 */
class MediaControllerView extends FrameLayout implements AudioFocusManager.FocusChangeListener {

    /**
     * setLoading calls this without a check, so it must be set before playback or buffering events
     * arrive.
     */
    ControllerEventListener eventListener;
    //Video view related
    VideoAd videoAd;
    ImageView playPauseView;
    ImageView volumeView;
    ImageView fullscreenView;
    ProgressBar progressBar;
    TextView titleView;
    TextView learnMoreView;
    VideoPlayer videoPlayer;
    AudioFocusManager audioFocusManager;
    /**
     * Bit flags read by isNetworkAllowed; the default 4 sets only the bit matched against
     * connection type 5.
     */
    private int viewabilityFlags = 4;
    private boolean autoPlay;

    interface ControllerEventListener {

        void onPlayClicked();

        void onLoading(boolean loading);
    }

    public MediaControllerView(@NonNull Context context) {
        this(context, null);
    }

    public MediaControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MediaControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mas_media_controller, this);
        titleView = (TextView) findViewById(R.id.ad_titleView);
        learnMoreView = (TextView) findViewById(R.id.ad_learnMoreView);
        playPauseView = (ImageView) findViewById(R.id.play_pauseView);
        volumeView = (ImageView) findViewById(R.id.volume_onOffView);
        fullscreenView = (ImageView) findViewById(R.id.fullscreen_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBarView);
        // Volume and fullscreen start disabled; setVideoAd enables volume once a player exists,
        // and this class never enables fullscreen.
        volumeView.setEnabled(false);
        fullscreenView.setEnabled(false);
        audioFocusManager = new AudioFocusManager(getContext(), this);
    }

    void setEventListener(ControllerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    void setViewabilityFlags(int viewabilityFlags) {
        this.viewabilityFlags = viewabilityFlags;
    }

    /**
     * Shows or hides the given view.
     *
     * @param view The view to be hidden or shown
     * @param val  true for visible, false for gone
     */
    private void setViewVisible(View view, boolean val) {
        if (view != null) view.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Skips a player that is already playing, so a repeated focus gain does not restart it;
     * isAutoPlayReady also covers a null player.
     */
    void autoPlayIfEligible() {
        if (autoPlay && isAutoPlayReady() && !videoPlayer.isPlaying()) {
            playVideo();
        }
    }

    boolean isAutoPlayReady() {
        return videoPlayer != null && videoPlayer.isAutoPlayAllowed() && isNetworkAllowed();
    }

    void onPlayerEvent(int eventType) {
    }

    /**
     * Status 11 turns the loading state on and status 12 turns it off; other values are ignored.
     */
    void onBufferingChanged(int status) {
        if (status == 11) {
            Logger.debug("MediaControllerView", "Buffering starts");
            setLoading(true);
        }
        if (status == 12) {
            Logger.debug("MediaControllerView", "Buffering Ends");
            setLoading(false);
        }
    }

    /**
     * While loading, the button becomes INVISIBLE rather than GONE, so it keeps its place in the
     * layout.
     */
    void setLoading(Boolean isLoading) {
        eventListener.onLoading(isLoading);
        if (isLoading) {
            playPauseView.setVisibility(INVISIBLE);
        } else {
            playPauseView.setVisibility(VISIBLE);
        }
    }

    void setTitleVisible(boolean val) {
        setViewVisible(titleView, val);
    }

    void setLearnMoreVisible(boolean val) {
        setViewVisible(learnMoreView, val);
    }

    void setFullscreenVisible(boolean val) {
        setViewVisible(fullscreenView, val);
    }

    void setProgressVisible(boolean val) {
        setViewVisible(progressBar, val);
    }

    void setAspectRatio(float widthRatio, float heightRatio) {

    }

    private void resetProgress() {
        setProgress(0);
    }

    void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * With the player and ad cleared, the bound click handlers and focus callbacks find a null
     * player and do nothing.
     */
    void reset() {
        //Video view related
        videoPlayer = null;
        videoAd = null;
        titleView.setText("");
    }

    /**
     * State 5 sets the bar's maximum to the player duration and shows the pause icon, state 6
     * shows the play icon, and state 8 fills the bar and blocks autoplay.
     */
    void onPlayerStateChanged(int state) {
        if (state == 5 && videoPlayer != null) {
            if (progressBar != null) {
                progressBar.setMax((int) videoPlayer.getDuration());
            }
            setLoading(false);
            playPauseView.setImageResource(R.drawable.tw_video_ad_pause);
        }

        if (state == 6) {
            playPauseView.setImageResource(R.drawable.tw_video_ad_play);
        }

        if (state == 8) {

            playPauseView.setImageResource(R.drawable.tw_video_ad_play);
            progressBar.setProgress(progressBar.getMax());

            //prevent autoplay after completion
            if (videoPlayer != null) {
                videoPlayer.setAutoPlayAllowed(false);
            }

        }
    }


    /**
     * The result is true only if bit 0x10 is clear and a set bit matches the connection type; for
     * example, flags 0x0C on type 7 pass through bit 8, flags 0x14 fail whatever the network, and
     * an unmatched type returns false.
     */
    private boolean isNetworkAllowed() {
        boolean mediaAllowed = false;
        NetworkConnectivity networkHelper = new NetworkConnectivity(getContext());
        // flag 0x10 disallows media on every network
        if ((viewabilityFlags & 0x10) == 0) {
            if ((viewabilityFlags & 4) != 0 && networkHelper.getConnectionTypeCode() == 5) {
                // 3g allowed & 3g is enabled
                mediaAllowed = true;
            }
            if ((viewabilityFlags & 8) != 0 && networkHelper.getConnectionTypeCode() >= 6) {
                // 4g allowed & 4g is enabled
                mediaAllowed = true;
            }
        }
        return mediaAllowed;
    }

    private void bindVolumeClick() {
        volumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (videoPlayer != null) {
                    if (videoPlayer.isMute()) {
                        unmuteVideo();
                    } else {
                        muteVideo();
                    }
                }
            }
        });
    }

    private void bindPlayClick() {
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A manual pause clears the autoplay permission so a later focus gain will not
                // resume, and pressing play grants it again before playing.
                if (videoPlayer != null) {
                    if (videoPlayer.isPlaying()) {
                        pauseVideo();
                        audioFocusManager.abandonFocus();
                        videoPlayer.setAutoPlayAllowed(false);
                    } else {
                        videoPlayer.setAutoPlayAllowed(true);
                        playVideo();
                    }
                }
            }
        });
    }

    private void bindLearnMoreClick() {
        learnMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAd != null) {
                    videoAd.setClickEvent(true);
                }
            }
        });
    }

    private void loadVideoPlayer() {
        videoPlayer = videoAd.getVideoPlayer();
    }

    private void updateControls() {
        playPauseView.setImageResource(R.drawable.tw_video_ad_play);
        int volumeResId = videoPlayer.isMute() ? R.drawable.tw_video_ad_play_volume_off : R.drawable.tw_video_ad_play_volume_on;
        volumeView.setImageResource(volumeResId);
    }

    /**
     * Focus is requested only when sound is on, and if it is refused nothing starts. Otherwise
     * loading shows until buffering status 12 or state 5 clears it.
     */
    void playVideo() {
        if (videoPlayer != null) {
            if (videoPlayer.isMute() || audioFocusManager.requestFocus()) {
                if (eventListener != null) {
                    eventListener.onPlayClicked();
                }
                setLoading(true);
                videoPlayer.play();
            }
        }
    }

    void pauseVideo() {
        if (videoPlayer != null) {
            setLoading(false);
            videoPlayer.pause();
            audioFocusManager.abandonFocus();
        }
    }

    /**
     * Unmuting is refused without audio focus, and the icon then stays on volume off.
     */
    void unmuteVideo() {
        if (videoPlayer != null) {
            if (audioFocusManager.requestFocus()) {
                videoPlayer.unMute();
                volumeView.setImageResource(R.drawable.tw_video_ad_play_volume_on);
            }
        }
    }

    void muteVideo() {
        if (videoPlayer != null) {
            videoPlayer.mute();
            volumeView.setImageResource(R.drawable.tw_video_ad_play_volume_off);
            audioFocusManager.abandonFocus();
        }
    }

    /**
     * Disables the auto play
     */
    void disableAutoPlay(int errorCode) {
        videoPlayer.setAutoPlayAllowed(false);
    }

    @Override
    public void onAudioFocusChange(int focusState) {

        // Codes come from AudioFocusManager: 1 for gain, 3 for a transient loss that allows
        // ducking, and 2 for other losses. A gain restores volume and may autoplay, while a loss
        // pauses and gives up focus.
        switch (focusState) {
            case 1:
                if (videoPlayer != null)
                    videoPlayer.duckVolume(false);
                autoPlayIfEligible();
                break;
            case 3:
                if (videoPlayer != null)
                    videoPlayer.duckVolume(true);
                break;
            case 2:
                pauseVideo();
                break;
        }


    }

    /**
     * The order matters: the player must be loaded before updateControls reads its mute state and
     * before the clicks are bound. Each view keeps a single click listener, so binding again
     * replaces the previous one. The ad passed in must not be null.
     */
    public void setVideoAd(VideoAd videoAd) {
        //Default resets
        resetProgress();

        //configure with newly attached ad
        this.videoAd = videoAd;
        titleView.setText(this.videoAd.getTitle());
        loadVideoPlayer();
        updateControls();
        bindVolumeClick();
        bindPlayClick();
        bindLearnMoreClick();
        volumeView.setEnabled(true);
    }
}

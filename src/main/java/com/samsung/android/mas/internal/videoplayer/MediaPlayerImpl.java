/*
 * Wraps an Android MediaPlayer behind the Player interface, keeping its own state as one of the
 * int codes listed on the state field and reporting each change to a PlaybackInfoListener.
 * setDataSource moves idle to initialized; play prepares asynchronously and sets pendingPlay so
 * that onPrepared can start playback; pause, stop and reset move between the other states. The
 * MediaPlayer's callbacks land on this object, which forwards buffering, info, size and error
 * events to the listener. After release the wrapped player is null, and most calls then log and
 * return, or report -1 or false.
 */
package com.samsung.android.mas.internal.videoplayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.samsung.android.mas.utils.Logger;

import java.io.IOException;

public class MediaPlayerImpl implements Player,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "MediaPlayerImpl";
    // 0 error, 1 idle, 2 initialized, 4 preparing, 8 prepared, 16 started, 32 paused, 64 stopped, 128 completed
    private int state;
    /**
     * Called on every state change and on several callbacks without a null check, so it must be
     * set before setDataSource, play or any playback event.
     */
    private PlaybackInfoListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * Kept so that play can apply the source again after an error or reset has returned the player
     * to idle.
     */
    private Uri dataSourceUri;
    /**
     * Kept so that play can reattach the surface after re-initializing.
     */
    private Surface surface;
    /**
     * True when playback was requested before the player was prepared; onPrepared then starts it,
     * and pause, stop and reset clear it. isPlaying counts it as playing.
     */
    private boolean pendingPlay;
    /**
     * Set by mute and unMute; while true, duckVolume leaves the volume alone.
     */
    private boolean muted;

    /**
     * Starts idle with callbacks already registered; the state is assigned directly, so no
     * listener is needed yet and no event is sent.
     */
    public MediaPlayerImpl(){
        mediaPlayer = new MediaPlayer();
        registerListeners();
        pendingPlay = false;
        state = 1;
    }

    @Override
    public synchronized void setDataSource(Uri dataSourceUri) {
        Logger.debug(TAG, "setDataSource = " + dataSourceUri);
        if (dataSourceUri == null) {
            Logger.error(TAG, "setDataSource: dataSourceUri is null. return!");
            return;
        }
        if (mediaPlayer == null) {
            Logger.error(TAG, "setDataSource: mMediaPlayer is null. return!");
            return;
        }
        // Only an idle player accepts a source; in any other state the call is ignored, so
        // changing sources needs reset first.
        if (state != 1) {
            Logger.debug(TAG, "setDataSource player already initialized, mPlayerState = " + state);
            return;
        }
        this.dataSourceUri = dataSourceUri;
        try {
            // Stop and reset bring the MediaPlayer back to its idle state before the new source is
            // set; an exception from any step is logged and the state stays idle.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(dataSourceUri.toString());
            setState(2);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer == null) {
            Logger.error(TAG, "setSurface: mMediaPlayer is null. return!");
            return;
        }
        this.surface = surface;
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    public void duckVolume(boolean duck) {
        if (mediaPlayer == null) {
            Logger.error(TAG, "duckVolume: mMediaPlayer is null. return!");
            return;
        }
        // Skipped in the error state and while muted, so ducking and restoring never undo a mute.
        if (state == 0 || isMuted()) {
            return;
        }
        // Both channels drop to 20 percent volume when ducking and go back to full volume
        // otherwise.
        float duckingLevel = duck ? 0.2f : 1.0f;
        mediaPlayer.setVolume(duckingLevel, duckingLevel);
    }

    @Override
    public boolean isMuted() {
        if (mediaPlayer == null) {
            Logger.error(TAG, "isMute: mMediaPlayer is null. return!");
            return false;
        }
        return muted;
    }

    @Override
    public void setListener(PlaybackInfoListener playbackInfoListener) {
        this.listener = playbackInfoListener;
    }

    /**
     * A repeated state sends no event; otherwise the listener gets the new code.
     */
    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        listener.onPlaybackStateChanged(state);
    }

    private void prepare() {
        if (mediaPlayer == null) {
            Logger.debug(TAG, "Error: Can't Prepare. mediaplayer instance is null!");
            return;
        }
        // prepareAsync is only tried from initialized (2) or stopped (64); the prepared state
        // arrives later through onPrepared.
        if (state != 2 && state != 64) {
            Logger.error(TAG, "Prepare failed due to wrong MediaPlayer state = " + state);
            return;
        }
        try {
            mediaPlayer.prepareAsync();
            setState(4);
        } catch (IllegalStateException e) {
            Logger.debug(TAG, e);
            // A refused prepare goes through the same path as a player error: the state becomes 0
            // and the listener is told.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    private void registerListeners() {
        Logger.debug(TAG, "registerListeners");
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // With the field nulled, later calls hit the null guards, so a released instance
            // cannot play again.
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            Logger.warn(TAG, "pause: mMediaPlayer is null. return!");
            return;
        }
        // Started or paused pauses and records 32; preparing only cancels the pending start, so
        // onPrepared leaves it prepared; completed pauses but keeps 128, so play can start again;
        // other states only log.
        switch (state) {
            case 16:
            case 32:
                mediaPlayer.pause();
                setState(32);
                break;
            case 4:
                pendingPlay = false;
                break;
            case 128:
                mediaPlayer.pause();
                break;
            default:
                Logger.error(TAG, "Can't pause due to wrong MediaPlayer state = " + state);
                break;
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer == null) {
            Logger.warn(TAG, "stop: mMediaPlayer is null. return!");
            return;
        }
        // Preparing cancels the pending start and is then refused like error, idle and
        // initialized; every other state stops and records 64, from which play prepares again.
        switch (state) {
            case 4:
                pendingPlay = false;
                // Fall through
            case 0:
            case 1:
            case 2:
                Logger.error(TAG, "Can't stop due to wrong MediaPlayer state = " + state);
                break;
            default:
                mediaPlayer.stop();
                setState(64);
                break;
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) {
            return -1;
        }
        // Returns -1 for error, idle, initialized and preparing; prepared and later states return
        // the MediaPlayer's duration.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 4:
                return -1;
            default:
                return mediaPlayer.getDuration();
        }
    }

    @Override
    public void mute() {
        if (mediaPlayer == null) {
            Logger.error(TAG, "mute: mMediaPlayer is null. return!");
            return;
        }
        // In the error state the volume is left as it is and the muted flag does not change.
        if (state == 0) {
            return;
        }
        mediaPlayer.setVolume(0.0f, 0.0f);
        muted = true;
    }

    @Override
    public void unMute() {
        if (mediaPlayer == null) {
            Logger.error(TAG, "unMute: mMediaPlayer is null. return!");
            return;
        }
        if (state == 0) {
            return;
        }
        mediaPlayer.setVolume(1.0f, 1.0f);
        muted = false;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            Logger.error(TAG, "isPlaying: mMediaPlayer is null. return!");
            return false;
        }
        try {
            // A pending start counts as playing, so this is true while preparing after play; an
            // IllegalStateException from the player gives false.
            return state != 0
                    && (pendingPlay || mediaPlayer.isPlaying());
        } catch (IllegalStateException e) {
            Logger.debug(TAG, e);
        }
        return false;
    }

    @Override
    public void play() {
        Logger.debug(TAG, "play, Current State = " + state);
        if (mediaPlayer == null) {
            Logger.error(TAG, "mMediaPlayer is null. return!");
            return;
        }
        // Error resets to idle and falls through; idle registers the callbacks again and reapplies
        // the stored source and surface; initialized or stopped sets pendingPlay and prepares;
        // preparing only sets pendingPlay; prepared, started, paused and completed start playback
        // and record 16.
        switch (state) {
            case 0:
                reset();
                // Fall through
            case 1:
                registerListeners();
                // Uses the last stored Uri; if none was ever set, setDataSource logs and returns,
                // and prepare then refuses the idle state.
                setDataSource(dataSourceUri);
                mediaPlayer.setSurface(surface);
                // Fall through
            case 2:
                // Fall through
            case 64:
                pendingPlay = true;
                prepare();
                break;
            case 4:
                pendingPlay = true;
                break;
            case 8:
                // Fall through
            case 16:
                // Fall through
            case 32:
                // Fall through
            case 128:
                mediaPlayer.start();
                setState(16);
                break;
            default:
                // Leave mPlayerState without changing
                break;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return -1;
        }
        // Returns -1 only in the error state or after release; any other state, idle included,
        // asks the MediaPlayer.
        switch (state) {
            case 0:
                return -1;
            default:
                return mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void reset() {
        // pendingPlay is cleared before the null check, so even a released player drops a pending
        // start.
        pendingPlay = false;
        if (mediaPlayer == null) {
            Logger.error(TAG, "reset: mMediaPlayer is null. return!");
            return;
        }
        mediaPlayer.reset();
        setState(1);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        listener.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.debug(TAG, "onCompletion");
        // A completion that arrives after an error leaves the error state in place.
        if (state == 0) {
            Logger.debug(TAG, "Ignoring onCompletion callback in ERROR state, return!");
            return;
        }
        setState(128);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.error(TAG, "onPlayerError, what = " + what + ", extra = " + extra);
        // Returning false lets MediaPlayer also call the completion listener, which onCompletion
        // ignores because the state is already 0.
        setState(0);
        listener.onPlayerError(what, extra);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.debug(TAG, "onInfo, what = " + what + ", extra = " + extra);
        // Buffering start is reported as playback started and buffering end as playback ended;
        // other info codes are only logged.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            listener.onPlaybackStarted();

        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            listener.onPlaybackEnded();
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger.debug(TAG, "onPrepared");
        // play sees state 8 here and starts playback, moving to 16; pendingPlay is cleared
        // afterwards. If pause cancelled the start during preparing, the player stays prepared.
        setState(8);
        if (pendingPlay) {
            play();
            pendingPlay = false;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Logger.debug(TAG, "onVideoSizeChanged : " + width + "," + height);
        listener.onVideoSizeChanged(width, height);
    }
}

/*
 * Wraps a Player core behind the VideoPlayer API, binding it to either a TextureView or a
 * SurfaceView and turning the core's callbacks into ad events and listener calls. The core reports
 * back through the PlaybackInfoListener methods this class implements. State changes go both to a
 * VideoAdEventHandler, as numeric ad codes, and to an optional outer PlaybackInfoListener. A play
 * request made before a drawing surface is ready is remembered in playRequested and replayed by
 * the texture or holder callback once the surface appears. Only one view is bound at a time, since
 * each setter unhooks the other view's callbacks first. After release the object reports itself
 * unusable and frees the surfaces it holds.
 */
package com.samsung.android.mas.internal.videoplayer;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.utils.Logger;

import java.util.List;

public class VideoPlayerImpl extends VideoPlayer implements PlaybackInfoListener {
    private final Player playerCore;
    @Nullable
    private TextureView textureView;
    private final VideoSurfaceTextureListener textureListener;
    @Nullable
    private SurfaceView surfaceView;
    @Nullable
    private Surface surface;
    private final VideoSurfaceHolderCallback surfaceHolderCallback;
    @Nullable
    private SurfaceHolder surfaceHolder;
    @Nullable
    private SurfaceTexture surfaceTexture;
    /**
     * Set when play() runs before a surface is ready; the surface callbacks clear it and call
     * play() again, and pause() clears it. isPlaying() counts it as playing.
     */
    private boolean playRequested;
    private boolean usable = true;
    @Nullable
    private List<Long> offsetList;
    /**
     * Stored and returned only; nothing in this class reads it to decide whether to play.
     */
    private boolean autoPlayAllowed = true;
    private final VideoAdEventHandler stateHandler;
    @Nullable
    private PlaybackInfoListener playbackInfoListener;

    /**
     * Last state received from the core, starting at 0; it is overwritten only after both
     * notifications run, so notifyAdState can still see the previous value.
     */
    private int playbackState;

    /**
     * The core is muted from the start, and registering this object as its listener routes the
     * core's callbacks into the methods below.
     */
    public VideoPlayerImpl() {
        this.playerCore = createPlayerCore();
        this.playerCore.mute();
        this.playerCore.setListener(this);
        this.stateHandler = new VideoAdEventHandler(this);
        this.textureListener = new VideoSurfaceTextureListener();
        this.surfaceHolderCallback = new VideoSurfaceHolderCallback();
    }

    private Player createPlayerCore() {
        return new MediaPlayerImpl();
    }

    @Override
    public void setTextureView(TextureView textureView) {
        if (textureView == null) {
            Logger.error("VideoPlayerImpl", "setTextureView: textureView null. return!");
            return;
        }
        // Unhook any earlier view first so its callbacks no longer reach this player; the held
        // SurfaceTexture is kept so the new view can be given it in onSurfaceTextureAvailable.
        clearTextureListener();
        removeSurfaceCallback();
        this.surfaceView = null;
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this.textureListener);
        // TextureView does not call the listener for a texture that already exists, so in that
        // case it is called here directly.
        if (this.textureView.isAvailable()) {
            this.textureListener.onSurfaceTextureAvailable(this.textureView.getSurfaceTexture(),
                this.textureView.getWidth(), this.textureView.getHeight());
        }
    }

    @Override
    public void setSurfaceView(SurfaceView sv) {
        if (sv == null) {
            Logger.error("VideoPlayerImpl", "setView: view null. return!");
            return;
        }
        // releaseTextureSurface must run while textureView still points to the old view, because
        // it checks whether that view still shows the texture before releasing it.
        clearTextureListener();
        removeSurfaceCallback();
        releaseTextureSurface();
        this.textureView = null;
        this.surfaceView = sv;
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surface = this.surfaceHolder.getSurface();
        this.surfaceHolder.addCallback(this.surfaceHolderCallback);
        // If the holder's surface does not exist yet, the player gets it later from
        // surfaceCreated.
        if (this.surface.isValid()) {
            this.playerCore.setSurface(this.surface);
        }
    }

    public void setEventListener(VideoAdEventListener listener) {
        this.stateHandler.setListener(listener);
    }

    public void setSource(String source) {
        Uri uri = Uri.parse(source);
        this.playerCore.setDataSource(uri);
    }

    @Nullable
    @Override
    public TextureView getTextureView() {
        return this.textureView;
    }

    @Nullable
    @Override
    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    @Override
    public void play() {
        Logger.debug("VideoPlayerImpl", "play called.");
        // Without a bound surface the request is only recorded; the texture or holder callback
        // replays it once the surface is ready.
        if (!isSurfaceReady()) {
            this.playRequested = true;
            Logger.error("VideoPlayerImpl", "play: Surface not Ready. return!");
            return;
        }
        this.playerCore.play();
    }

    @Override
    public void pause() {
        Logger.debug("VideoPlayerImpl", "pause called.");
        // Clearing the flag also cancels a play that is still waiting for a surface.
        this.playRequested = false;
        this.playerCore.pause();
    }

    @Override
    public void duckVolume(boolean duck) {
        this.playerCore.duckVolume(duck);
    }

    @Override
    public void stop() {
        Logger.debug("VideoPlayerImpl", "stop called.");
        this.playerCore.stop();
    }

    @Override
    public void reset() {
        Logger.debug("VideoPlayerImpl", "reset called.");
        this.playerCore.reset();
    }

    @Override
    public void mute() {
        Logger.debug("VideoPlayerImpl", "mute called.");
        this.playerCore.mute();
        this.stateHandler.notifyPlayingChanged(true);
    }

    @Override
    public void unMute() {
        Logger.debug("VideoPlayerImpl", "unMute called.");
        this.playerCore.unMute();
        this.stateHandler.notifyPlayingChanged(false);
    }

    @Override
    public long getCurrentPosition() {
        return this.playerCore.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return this.playerCore.getDuration();
    }

    @Override
    public boolean isUsable() {
        return this.usable;
    }

    @Override
    public synchronized boolean isPlaying() {
        // True also while a play is waiting for a surface, so callers see the requested state
        // rather than only the core's.
        return this.playerCore.isPlaying() || this.playRequested;
    }

    @Override
    public boolean isMute() {
        Logger.debug("VideoPlayerImpl", "isMute called.");
        return this.playerCore.isMuted();
    }

    @Override
    public boolean isAutoPlayAllowed() {
        return this.autoPlayAllowed;
    }

    @Override
    public void setAutoPlayAllowed(boolean autoPlay) {
        this.autoPlayAllowed = autoPlay;
    }

    @Override
    public void setOffsetList(List<Long> offsetList) {
        this.offsetList = offsetList;
    }

    @Override
    public List<Long> getOffsetList() {
        return this.offsetList;
    }

    @Override
    public synchronized void release() {
        Logger.debug("VideoPlayerImpl", "release called.");
        this.stateHandler.release();
        this.playerCore.release();
        // usable turns false here and nothing sets it back to true, so a released player stays
        // unusable.
        this.usable = false;

        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }

        // The holder belongs to the SurfaceView, so it is only dropped, not released.
        if (this.surfaceHolder != null) {
            this.surfaceHolder = null;
        }
    }

    public void setPlaybackInfoListener(PlaybackInfoListener playbackInfoListener) {
        this.playbackInfoListener = playbackInfoListener;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Both notifications run before playbackState is overwritten; notifyAdState relies on that
        // to compare with the previous state.
        notifyAdState(state);
        notifyPlayerState(state);
        this.playbackState = state;
    }

    /**
     * Re-sends the last stored state, which is 0 if the core never reported one; unlike
     * notifyPlayerState it does not filter the value.
     */
    public void notifyPlaybackState() {
        if (this.playbackInfoListener != null) {
            this.playbackInfoListener.onPlaybackStateChanged(this.playbackState);
        }
    }

    /**
     * Maps a playback state to an ad event code; the previous state decides
     * which code a new start gets.
     */
    private void notifyAdState(int state) {
        // -1 means no ad event. Example: states 16, 32, 16 in a row give codes 6 (previous state
        // 0), 12, then 14 because the previous state is 32; after 64 a new 16 gives 6 again, since
        // only 32 is checked. Any other state sends nothing.
        int adState = -1;
        switch (state) {
            case 32:
            case 64:
                adState = 12;
                break;
            case 128:
                Logger.info("VideoPlayerImpl", "VideoAd Completed");
                adState = 20;
                break;
            case 16:
                Logger.info("VideoPlayerImpl", "VideoAd Started");
                if (this.playbackState == 32) {
                    adState = 14;
                } else {
                    adState = 6;
                }
                break;
        }
        if (adState != -1) {
            this.stateHandler.handleEvent(adState);
        }
    }

    private void notifyPlayerState(int state) {
        // Without a listener the state still reaches the ad handler and is still stored by the
        // caller; only this forwarding is skipped.
        if (this.playbackInfoListener == null) {
            Logger.warn("VideoPlayerImpl", "onPlayerStateChanged: mPlaybackInfoListener is null. return!");
            return;
        }
        // Only known playback states are forwarded.
        switch (state) {
            case 1:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
                this.playbackInfoListener.onPlaybackStateChanged(state);
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (this.playbackInfoListener == null) {
            Logger.error("VideoPlayerImpl", "onVideoSizeChanged: mPlaybackInfoListener is null. return!");
            return;
        }
        this.playbackInfoListener.onVideoSizeChanged(width, height);
    }

    @Override
    public void onPlayerError(int errorType, int errorCode) {
        // The progress check is cancelled before the listener test so it stops even when no
        // listener is set.
        this.stateHandler.cancelProgressCheck();
        if (this.playbackInfoListener == null) {
            Logger.error("VideoPlayerImpl", "onPlayerError: mPlaybackInfoListener is null. return!");
            return;
        }
        this.playbackInfoListener.onPlayerError(errorType, errorCode);
    }

    @Override
    public void onPlaybackEnded() {
        // Start and end go only to the ad handler, never to playbackInfoListener.
        this.stateHandler.notifyProgressStopped();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (this.playbackInfoListener == null) {
            Logger.error("VideoPlayerImpl", "onBufferingUpdate: mPlaybackInfoListener is null. return!");
            return;
        }
        this.playbackInfoListener.onBufferingUpdate(percent);
    }

    @Override
    public void onPlaybackStarted() {
        this.stateHandler.notifyStarted();
    }

    private boolean isTextureListenerSet() {
        // Callers must ensure textureView is non-null; clearTextureListener checks this first.
        return this.textureView.getSurfaceTextureListener() == this.textureListener;
    }

    private boolean isSurfaceReady() {
        if (this.textureView != null) {
            // Ready only when the view currently shows the very texture the player's Surface
            // wraps; a view showing another texture counts as not ready.
            return this.textureView.isAvailable()
                && this.textureView.getSurfaceTexture() == this.surfaceTexture;
        } else if (this.surfaceView != null) {
            // The surface must be valid and be the same object the holder now returns.
            return this.surface.isValid()
                && this.surfaceView.getHolder().getSurface() == surface;
        }
        // With no view bound, play is always deferred.
        return false;
    }

    private void removeSurfaceCallback() {
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this.surfaceHolderCallback);
        }
    }

    private void releaseTextureSurface() {
        if (this.surfaceTexture == null) {
            return;
        }
        // The player is detached before the Surface is released so it never holds a released
        // Surface.
        this.playerCore.setSurface((Surface) null);
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // A texture still shown by the old view is left to that view, which releases it itself
        // once our listener is gone.
        if (this.textureView == null || this.textureView.getSurfaceTexture() != this.surfaceTexture) {
            this.surfaceTexture.release();
        }
        this.surfaceTexture = null;
    }

    /**
     * If the listener has been set, clear it.
     */
    private void clearTextureListener() {
        // Only this player's own listener is removed; a listener set by other code on the view is
        // left in place.
        if (this.textureView != null && isTextureListenerSet()) {
            this.textureView.setSurfaceTextureListener(null);
        }
    }

    /**
     * Follows a TextureView's texture, keeps one SurfaceTexture across views and resumes a
     * deferred play when a texture appears.
     */
    public class VideoSurfaceTextureListener implements TextureView.SurfaceTextureListener {

        public VideoSurfaceTextureListener() {
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Logger.debug("VideoPlayerImpl", "onSurfaceTextureAvailable");
            // A texture is already held from an earlier view or attach, so the view is made to
            // show it; the player's existing Surface keeps drawing to the screen and no new
            // Surface is made.
            if (VideoPlayerImpl.this.surfaceTexture != null) {
                SurfaceTexture newSurfaceTexture = VideoPlayerImpl.this.textureView.getSurfaceTexture();
                if (newSurfaceTexture != VideoPlayerImpl.this.surfaceTexture) {
                    VideoPlayerImpl.this.textureView.setSurfaceTexture(VideoPlayerImpl.this.surfaceTexture);
                }
            } else {
                VideoPlayerImpl.this.surfaceTexture = surfaceTexture;
                VideoPlayerImpl.this.surface = new Surface(surfaceTexture);
                VideoPlayerImpl.this.playerCore.setSurface(VideoPlayerImpl.this.surface);
            }
            // Cleared first so a successful play leaves no pending request; if the surface is
            // still not ready, play() sets it again.
            if (playRequested) {
                playRequested = false;
                play();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Logger.debug("VideoPlayerImpl", "onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Logger.debug("VideoPlayerImpl", "onSurfaceTextureDestroyed");

            // Returning false tells TextureView not to release the texture itself, so it stays
            // with this player for a later view; pause also cancels any pending play.
            VideoPlayerImpl.this.pause();
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * Tracks the SurfaceView's surface: adopts it on creation, detaches the player on destruction
     * and resumes a deferred play.
     */
    public class VideoSurfaceHolderCallback implements SurfaceHolder.Callback {

        public VideoSurfaceHolderCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.debug("VideoPlayerImpl", "surfaceCreated");
            // A different surface replaces the held one: the callback on the old holder is removed
            // and the old surface released before the new one is adopted.
            if (VideoPlayerImpl.this.surface != null && VideoPlayerImpl.this.surface != holder.getSurface()) {
                VideoPlayerImpl.this.removeSurfaceCallback();
                VideoPlayerImpl.this.surface.release();
            }
            VideoPlayerImpl.this.surfaceHolder = holder;
            VideoPlayerImpl.this.surface = holder.getSurface();
            VideoPlayerImpl.this.surfaceHolder.addCallback(this);
            VideoPlayerImpl.this.playerCore.setSurface(VideoPlayerImpl.this.surface);
            if (playRequested) {
                playRequested = false;
                play();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.debug("VideoPlayerImpl", "surfaceDestroyed");
            VideoPlayerImpl.this.pause();
            // The Surface field is kept after destruction so surfaceCreated can compare the next
            // surface with it.
            VideoPlayerImpl.this.playerCore.setSurface((Surface) null);
        }
    }
}

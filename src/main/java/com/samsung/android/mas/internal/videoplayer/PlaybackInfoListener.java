/*
 * Callbacks a player uses to report buffering, state, error and video-size changes; playback start
 * and end default to doing nothing.
 */
package com.samsung.android.mas.internal.videoplayer;

public interface PlaybackInfoListener {

    void onBufferingUpdate(int percent);

    default void onPlaybackEnded() {

    }

    default void onPlaybackStarted() {

    }

    void onPlaybackStateChanged(int state);

    void onPlayerError(int errorType, int errorCode);

    void onVideoSizeChanged(int width, int height);
}

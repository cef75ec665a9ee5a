/*
 * Declares the playback controls for a video: source and surface setup, play, pause, stop, reset
 * and release, mute and volume ducking, and duration, position and playing queries, with events
 * sent to a PlaybackInfoListener.
 */
package com.samsung.android.mas.internal.videoplayer;

import android.net.Uri;
import android.view.Surface;

public interface Player {

    void setDataSource(Uri dataSourceUri);

    void setSurface(Surface surface);

    void setListener(PlaybackInfoListener playbackInfoListener);

    void duckVolume(boolean duck);

    boolean isMuted();

    void release();

    void pause();

    void stop();

    long getDuration();

    void mute();

    void unMute();

    boolean isPlaying();

    void play();

    long getCurrentPosition();

    void reset();
}

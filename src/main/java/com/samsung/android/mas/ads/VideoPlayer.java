/*
 * Declares, with no behaviour of its own, what a video ad player must offer: binding to either a
 * TextureView or a SurfaceView, transport control from play through release, muting and volume
 * ducking, position and duration queries as long values, an auto-play flag, and a list of Long
 * offsets that can be set and read back.
 */
package com.samsung.android.mas.ads;

import android.view.SurfaceView;
import android.view.TextureView;

import java.util.List;

/**
 * The player of a video ad, shown on a TextureView or a SurfaceView. VideoPlayerImpl is the
 * implementation.
 */
public abstract class VideoPlayer {

    public abstract void setTextureView(TextureView textureView);

    public abstract void setSurfaceView(SurfaceView surfaceView);

    public abstract TextureView getTextureView();

    public abstract SurfaceView getSurfaceView();

    public abstract void play();

    public abstract void pause();

    public abstract void duckVolume(boolean duck);

    public abstract void stop();

    public abstract void reset();

    public abstract void mute();

    public abstract void unMute();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract boolean isUsable();

    public abstract boolean isPlaying();

    public abstract boolean isMute();

    public abstract boolean isAutoPlayAllowed();

    public abstract void setAutoPlayAllowed(boolean autoPlay);

    public abstract void setOffsetList(List<Long> offsetList);

    public abstract List<Long> getOffsetList();

    public abstract void release();
}

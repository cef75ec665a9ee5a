/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession.media;

import com.iab.omid.library.samsung.adsession.AdSession;

/** Media events of a video session: each checks its argument and records the playback state. */
public final class MediaEvents {
    private final AdSession adSession;
    private boolean playing;
    private float volume;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new MediaEvents(adSession);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        volumeChange(mediaPlayerVolume);
        playing = true;
    }

    public void volumeChange(float mediaPlayerVolume) {
        if (mediaPlayerVolume < 0 || mediaPlayerVolume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        volume = mediaPlayerVolume;
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void bufferStart() {
    }

    public void bufferFinish() {
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
        playing = false;
    }

    public void skipped() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getVolume() {
        return volume;
    }
}

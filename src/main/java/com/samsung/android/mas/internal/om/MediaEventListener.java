/*
 * Maps integer player event codes to OMID MediaEvents calls. It keeps the last volume reported by
 * a mute or unmute code, so the start report carries that volume along with the fixed duration.
 */
package com.samsung.android.mas.internal.om;

import com.iab.omid.library.samsung.adsession.media.InteractionType;
import com.iab.omid.library.samsung.adsession.media.MediaEvents;

public class MediaEventListener extends AbstractOmEventListener {

    private final MediaEvents mediaEvents;
    private final float duration;
    /**
     * Last volume reported, set by code 10 (0) and code 11 (1). It starts at 0, so a code 6 that
     * arrives before either of them reports volume 0.
     */
    private float volume = 0f;

    public MediaEventListener(MediaEvents mediaEvents, float duration) {
        this.mediaEvents = mediaEvents;
        this.duration = duration;
    }

    @Override
    public void handleEvent(int event) {
        switch (event) {
            case -1000:
                mediaEvents.bufferStart();
                break;
            case 20:
                mediaEvents.pause();
                break;
            case -1001:
                mediaEvents.bufferFinish();
                break;
            case 2:
                mediaEvents.adUserInteraction(InteractionType.CLICK);
                break;
            case 10:
                volume = 0f;
                mediaEvents.volumeChange(0f);
                break;
            case 11:
                volume = 1f;
                mediaEvents.volumeChange(1f);
                break;
            case 14:
                mediaEvents.resume();
                break;
            case 7:
                mediaEvents.firstQuartile();
                break;
            case 8:
                mediaEvents.midpoint();
                break;
            case 18:
                mediaEvents.skipped();
                break;
            case 9:
                mediaEvents.thirdQuartile();
                break;
            case 12:
                mediaEvents.complete();
                break;
            case 6:
                // Uses the constructor's duration and the current volume; for example, code 11
                // followed by code 6 reports start with volume 1.
                mediaEvents.start(duration, volume);
                break;
            // Any code not listed above is ignored without error.
            default:
                break;
        }
    }
}

/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession;

import com.iab.omid.library.samsung.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(adSession);
    }

    /** Once per session, after start. */
    public void impressionOccurred() {
        adSession.checkActive();
        if (adSession.impressionOccurred) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
        adSession.impressionOccurred = true;
    }

    public void loaded() {
        markLoaded();
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        markLoaded();
    }

    private void markLoaded() {
        adSession.checkActive();
        if (adSession.loaded) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        adSession.loaded = true;
    }
}

/*
 * Session variant for video creatives, with a video creative type, viewable impressions and native
 * owners. It builds an impression listener and a media event listener on the same ad session.
 * Skippability, skip offset and autoplay are read only when the session starts and loaded is
 * reported with VAST properties. The duration is fixed at construction and passed to the media
 * listener's start report.
 */
package com.samsung.android.mas.internal.om;

import android.content.Context;

import com.iab.omid.library.samsung.adsession.AdEvents;
import com.iab.omid.library.samsung.adsession.AdSession;
import com.iab.omid.library.samsung.adsession.AdSessionConfiguration;
import com.iab.omid.library.samsung.adsession.CreativeType;
import com.iab.omid.library.samsung.adsession.ImpressionType;
import com.iab.omid.library.samsung.adsession.Owner;
import com.iab.omid.library.samsung.adsession.VerificationScriptResource;
import com.iab.omid.library.samsung.adsession.media.MediaEvents;
import com.iab.omid.library.samsung.adsession.media.Position;
import com.iab.omid.library.samsung.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.List;

public class VideoOmSession extends OmSession {

    boolean autoPlay;
    float skipOffset;
    boolean skippable;
    /**
     * Assigned after the superclass constructor, and read only in createListeners, which runs from
     * getListeners after construction.
     */
    final float duration;

    @Override
    public AdSessionConfiguration createConfiguration() {
        return AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.VIDEO,
                ImpressionType.VIEWABLE,
                Owner.NATIVE,
                Owner.NATIVE,
                false);
    }

    @Override
    public List<AbstractOmEventListener> createListeners(AdSession adSession, AdEvents sessionEvents) {
        List<AbstractOmEventListener> listeners = new ArrayList<>();
        AbstractOmEventListener impressionListener = new ImpressionListener(sessionEvents);
        listeners.add(impressionListener);
        // MediaEvents are created only when listeners are first requested.
        MediaEvents videoEvents = createMediaEvents(adSession);
        AbstractOmEventListener mediaEventListener = new MediaEventListener(videoEvents, duration);
        listeners.add(mediaEventListener);
        return listeners;
    }

    /**
     * These setters take effect only if called before registerAdView starts the session, because
     * configureSessionEvents reads the fields only then.
     */
    public void setSkipOffset(float skipOffset) {
        this.skipOffset = skipOffset;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private MediaEvents createMediaEvents(AdSession adSession) {
        return MediaEvents.createMediaEvents(adSession);
    }

    private VastProperties createMediaContext() {
        return VastProperties.createVastPropertiesForNonSkippableMedia(
                autoPlay,
                Position.STANDALONE);
    }

    private VastProperties createSkippableMediaContext() {
        return VastProperties.createVastPropertiesForSkippableMedia(
                skipOffset,
                autoPlay,
                Position.STANDALONE);
    }

    @Override
    public void configureSessionEvents(AdEvents eventsAndroid) {
        // skipOffset is used only when skippable is true. For example, skippable with offset 5
        // reports skippable properties with offset 5; otherwise the non-skippable properties carry
        // only autoplay.
        eventsAndroid.loaded(skippable ? createSkippableMediaContext() : createMediaContext());
    }

    public VideoOmSession(Context context, List<VerificationScriptResource> verificationResources, float duration) {
        super(context, verificationResources);
        this.duration = duration;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

}

/*
 * Configures an OM session for native-owned video ads: a video config with viewable impressions, a
 * loaded event carrying VAST properties, and handlers for impression and media events. The
 * skippable, skip offset and auto-play setters feed the loaded event, so they must be called
 * before registerAdView publishes it. getEventHandlers must run before registerAdView, because
 * creating the MediaEvents fails once the session has started.
 */
package com.samsung.android.mas.internal.measurement;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.iab.omid.library.samsung.adsession.CreativeType;
import com.iab.omid.library.samsung.adsession.ImpressionType;
import com.iab.omid.library.samsung.adsession.Owner;
import com.iab.omid.library.samsung.adsession.media.Position;

import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfig;
import adsession.AdSessionImpl;
import adsession.VerificationResource;
import media.MediaEvents;
import media.VastProperties;
import app.sessionmap.Validator;
import tracking.JsBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSession extends OmSession {

    /**
     * Passed unchanged to VideoEventHandler, whose start event rejects values at or below zero.
     */
    final float duration;
    float skipOffset;
    boolean skippable;
    boolean autoPlay;

    public VideoSession(Context context, List<VerificationResource> verificationResources, float duration) {
        // super runs first and builds the session before duration is set; duration is read only
        // later, when the handlers are created.
        super(context, verificationResources);
        this.duration = duration;
    }

    @Override
    public AdSessionConfig createAdSessionConfig() {
        return AdSessionConfig.create(CreativeType.VIDEO, ImpressionType.VIEWABLE,
                Owner.NATIVE);
    }

    @Override
    public void publishLoaded(AdEvents adEvents) {
        VastProperties vastProperties;
        // The skip offset is included only for skippable ads; a non-skippable ad passes null
        // instead.
        if (skippable) {
            vastProperties = createSkippableVastProperties();
        } else {
            vastProperties = createNonSkippableVastProperties();
        }
        Validator.requireNonNull(vastProperties, "VastProperties is null");
        AdSessionImpl session = adEvents.adSession;
        Validator.assertStarted(session);
        boolean isSkippable = vastProperties.skippable;
        JSONObject properties = new JSONObject();
        // A JSON error is logged, and the partly filled properties are still sent.
        try {
            properties.put("skippable", isSkippable);
            if (isSkippable) {
                properties.put("skipOffset", vastProperties.skipOffset);
            }
            properties.put("autoPlay", vastProperties.autoPlay);
            properties.put("position", Position.STANDALONE);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "VastProperties: JSON error", e);
        }
        // Checked after the properties are built; a second publish throws instead of sending
        // loaded again.
        if (session.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        com.iab.omid.library.samsung.publisher.a_2 publisher = session.publisher;
        WebView webView = publisher.i();
        JsBridge.INSTANCE.callMethod(webView, "publishLoadedEvent", new Object[]{properties, publisher.a_4});
        session.loadedSent = true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Has an effect only when skippable is true at the time loaded is published.
     */
    public void setSkipOffset(float skipOffset) {
        this.skipOffset = skipOffset;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    private VastProperties createNonSkippableVastProperties() {
        return new VastProperties(false, null, autoPlay);
    }

    private VastProperties createSkippableVastProperties() {
        return new VastProperties(true, skipOffset, autoPlay);
    }

    @Override
    public List<MainThreadAdEventHandler> createEventHandlers(AdSession adSession, AdEvents adEvents) {
        List<MainThreadAdEventHandler> eventHandlers = new ArrayList<>();
        eventHandlers.add(new ImpressionEventHandler(adEvents));
        // The MediaEvents is tied to this session and needs the native owner that
        // createAdSessionConfig sets.
        MediaEvents mediaEvents = createMediaEvents(adSession);
        eventHandlers.add(new VideoEventHandler(mediaEvents, duration));
        return eventHandlers;
    }

    private MediaEvents createMediaEvents(AdSession adSession) {
        AdSessionImpl session = (AdSessionImpl) adSession;
        Validator.requireNonNull(adSession, "AdSession is null");
        AdSessionConfig config = session.config;
        // Media events need the native owner, must be created before the session starts, and exist
        // at most once per session, stored on its publisher.
        if (Owner.NATIVE != config.mediaEventsOwner) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (session.started) {
            throw new IllegalStateException("AdSession is started");
        }
        Validator.assertNotFinished(session);
        com.iab.omid.library.samsung.publisher.a_2 publisher = session.publisher;
        if (publisher.d != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        MediaEvents mediaEvents = new MediaEvents(session);
        publisher.d = mediaEvents;
        return mediaEvents;
    }
}

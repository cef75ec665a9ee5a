/*
 * Configures an OM session for native display ads: a native-display config with impression type
 * OTHER and no media-events owner, a loaded event with no properties, and only an impression
 * handler. OmSession calls these hooks while it builds and starts the session.
 */
package com.samsung.android.mas.internal.measurement;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.samsung.adsession.CreativeType;
import com.iab.omid.library.samsung.adsession.ImpressionType;

import java.util.ArrayList;
import java.util.List;

import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfig;
import adsession.AdSessionImpl;
import adsession.VerificationResource;
import app.sessionmap.Validator;
import tracking.JsBridge;

public class NativeDisplaySession extends OmSession {

    public NativeDisplaySession(Context context, List<VerificationResource> verificationResources) {
        super(context, verificationResources);
    }

    @Override
    public AdSessionConfig createAdSessionConfig() {
        return AdSessionConfig.create(CreativeType.NATIVE_DISPLAY, ImpressionType.OTHER, null);
    }

    @Override
    public void publishLoaded(AdEvents adEvents) {
        AdSessionImpl session = adEvents.adSession;
        // Loaded may only be published after the session has started; OmSession.registerAdView
        // calls this right after adSession.start().
        Validator.assertStarted(session);
        if (session.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        com.iab.omid.library.samsung.publisher.a_2 publisher = session.publisher;
        WebView webView = publisher.i();
        // The first argument holds the loaded-event properties, which are null here; loadedSent
        // then makes a second publish throw.
        JsBridge.INSTANCE.callMethod(webView, "publishLoadedEvent", new Object[]{null, publisher.a_4});
        session.loadedSent = true;
    }

    @Override
    public List<MainThreadAdEventHandler> createEventHandlers(
            AdSession adSession, AdEvents adEvents) {
        List<MainThreadAdEventHandler> eventHandlers = new ArrayList<>();
        eventHandlers.add(new ImpressionEventHandler(adEvents));
        return eventHandlers;
    }
}

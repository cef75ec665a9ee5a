/*
 * Publishes the ad session's impression at most once per handler, reacting only to event 1, which
 * the base class delivers on the main thread while the handler is active. It takes the session
 * from the AdEvents it was built with and starts that session if it is not running. It then sends
 * the impression through the JS bridge, marking both the handler and the session so that repeats
 * are ignored or rejected.
 */
package com.samsung.android.mas.internal.measurement;

import android.webkit.WebView;

import adsession.AdEvents;
import adsession.AdSessionImpl;
import app.sessionmap.Validator;
import tracking.JsBridge;

/**
 * A {@link MainThreadAdEventHandler} that publishes the impression event once, when it receives
 * event 1.
 */
public class ImpressionEventHandler extends MainThreadAdEventHandler {

    private final AdEvents adEvents;
    private boolean impressionSent = false;

    public ImpressionEventHandler(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    @Override
    public void handleEvent(int event) {
        if (event == 1 && !impressionSent) {
            // Set before any other work, so a later event 1 is ignored even if publishing below
            // throws.
            impressionSent = true;
            AdSessionImpl session = adEvents.adSession;
            Validator.assertNotFinished(session);
            if (!session.started || session.finished) {
                try {
                    session.start();
                } catch (Exception e) {
                    // the impression is only published for a started session
                }
            }
            if (session.started && !session.finished) {
                if (session.impressionSent) {
                    throw new IllegalStateException("Impression event can only be sent once");
                }
                com.iab.omid.library.samsung.publisher.a_2 publisher = session.publisher;
                WebView webView = publisher.i();
                JsBridge.INSTANCE.callMethod(webView, "publishImpressionEvent", new Object[]{publisher.a_4});
                session.impressionSent = true;
            }
        }
    }
}

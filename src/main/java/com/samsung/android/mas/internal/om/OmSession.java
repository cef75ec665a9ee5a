/*
 * Base for an OMID measurement session around one ad. The constructor activates the SDK, builds
 * the ad session from the subclass configuration and a native context, and creates its AdEvents.
 * Callers get listeners from getListeners and feed them ad events. The first registerAdView
 * attaches the view, starts the session, reports loaded and then starts the listeners. endSession
 * stops the listeners and finishes the session, after which registerAdView and getListeners do
 * nothing useful.
 */
package com.samsung.android.mas.internal.om;

import android.content.Context;
import android.view.View;

import com.iab.omid.library.samsung.adsession.AdEvents;
import com.iab.omid.library.samsung.adsession.AdSession;
import com.iab.omid.library.samsung.adsession.AdSessionConfiguration;
import com.iab.omid.library.samsung.adsession.AdSessionContext;
import com.iab.omid.library.samsung.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.samsung.adsession.Partner;
import com.iab.omid.library.samsung.adsession.VerificationScriptResource;
import com.samsung.android.mas.internal.adevent.AdEventListener;
import com.samsung.android.mas.utils.DevLogPrefs;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class OmSession {

    AdEvents sessionEvents;

    AdSession adSession;

    /**
     * Set by the first registerAdView that gets past the null checks, and never reset.
     */
    boolean started;

    final List<AbstractOmEventListener> listeners;

    final List<VerificationScriptResource> verificationResources;

    /**
     * Views from addViews, held weakly and consumed by the next view registration.
     */
    final ViewRefList friendlyViews;

    private void initOmSdk(Context context) {
        OmSdkManager.initialize(context);
    }

    public abstract AdSessionConfiguration createConfiguration();

    private AdSessionContext createContext() {
        // The script is empty if OmSdkManager could not load its asset. The verification resources
        // are the constructor's copy.
        return AdSessionContext.createNativeAdSessionContext(
                Partner.createPartner("Samsung", "8.5.3"),
                OmSdkManager.getScript(),
                verificationResources,
                null,
                null);
    }

    private AdEvents createSessionEvents() {
        if (adSession == null) return null;
        return AdEvents.createAdEvents(adSession);
    }

    private AdSession createAdSession() {
        AdSessionConfiguration configuration = createConfiguration();
        AdSessionContext context = createContext();

        // A creation failure is logged and turned into null, so the constructor still completes.
        // registerAdView, getListeners and endSession all check for that null.
        try {
            return AdSession.createAdSession(configuration, context);
        } catch (Exception e) {
            Logger.error("OmSession", e.getMessage());
            return null;
        }

    }

    public abstract List<AbstractOmEventListener>
    createListeners(AdSession adSession, AdEvents eventsAndroid);

    public void addViews(List<View> friendlyObstructions) {
        friendlyViews.addViews(friendlyObstructions);
    }

    public abstract void configureSessionEvents(AdEvents eventsAndroid);

    public OmSession(Context context, List<VerificationScriptResource> verificationResources) {
        initOmSdk(context);
        // Copied so later changes to the caller's list do not reach the session; a null list
        // throws here.
        this.verificationResources = new ArrayList<>(verificationResources);
        this.listeners = new ArrayList<>();
        this.friendlyViews = new ViewRefList();
        // Order matters: createAdSession reads verificationResources, and createSessionEvents
        // needs adSession. createConfiguration runs before any subclass constructor body, so
        // overrides must not depend on subclass fields.
        adSession = createAdSession();
        sessionEvents = createSessionEvents();
    }

    private void stopListeners() {
        for (AbstractOmEventListener listener : listeners) {
            listener.stop();
        }
    }

    private void startListeners() {
        for (AbstractOmEventListener listener : listeners) {
            listener.start();
        }
    }

    // Replaces the session's friendly obstructions with the collected views
    private void registerFriendlyObstructions() {
        // Only views added since the previous registration survive, because the list is cleared
        // here. For example, if views A and B were added before the first registerAdView and a
        // second registerAdView follows with no new addViews call, A and B are removed from the
        // session.
        List<View> views = friendlyViews.getViews();
        friendlyViews.clear();
        adSession.removeAllFriendlyObstructions();
        for (View v : views) {
            if (v == null) continue;
            adSession.addFriendlyObstruction(v, FriendlyObstructionPurpose.OTHER, null);
        }
    }

    private void attachAdView(View view) {
        adSession.registerAdView(view);
        registerFriendlyObstructions();
        setObstructionListener(view.getContext());
    }

    private void setObstructionListener(Context context) {
        if (!DevLogPrefs.isObstructionLogEnabled(context)) return;
        adSession.setPossibleObstructionListener((reason, list) -> onObstructionsDetected(reason, list));
    }

    private void onObstructionsDetected(String reason, List<View> possibleObstructions) {
        Logger.debug("OmSession", "onPossibleObstructionsDetected, s = " + reason);
        for (View view : possibleObstructions) {
            Logger.debug("OmSession", "onPossibleObstructionsDetected, view = " + view);
        }
        // Remove the listener if you don't need it any longer.
        adSession.setPossibleObstructionListener(null);
    }

    public void registerAdView(View adView) {

        if (adView == null) {
            Logger.debug("OmSession", "View is null");
            return;
        }

        // endSession clears adSession but not sessionEvents, so a finished session is caught by
        // the adSession check.
        if (adSession == null || sessionEvents == null) {
            Logger.debug("OmSession", "AdSession is null due to already finished or error with WebView");
            return;
        }

        EngLog.logChunked("OmSession", "AdSession is started = " + adSession.getAdSessionId() + ", registerAdView = " + adView + ", already started? = " + started);
        // Later calls only attach the new view and re-register obstructions. start(),
        // configureSessionEvents and startListeners run once per session.
        if (started) {
            Logger.debug("OmSession", "AdSession is already started, just registerAdView");
            attachAdView(adView);
            return; // We already started the event listener
        }
        // Set before the calls below, so if one of them throws, later calls still take the
        // attach-only path.
        started = true;
        attachAdView(adView);
        // The view is registered before start. Loaded is reported next by the subclass, and
        // listeners are enabled last.
        adSession.start();
        configureSessionEvents(sessionEvents);
        startListeners();
    }

    public void endSession() {
        // Listeners are stopped even if the session was never created, so their queued main-thread
        // events are dropped.
        stopListeners();
        if (adSession != null) {
            adSession.finish();
            adSession = null;
        }
    }

    public List<AdEventListener> getListeners() {
        if (adSession == null || sessionEvents == null) {
            Logger.debug("OmSession", "AdSession is null due to already finished or error with WebView");
            return new ArrayList<>();
        }
        // Filled on the first call on a live session and reused afterwards. startListeners and
        // stopListeners act only on listeners created by then.
        if (listeners.isEmpty()) {
            listeners.addAll(createListeners(adSession, sessionEvents));
        }
        // A copy is returned so callers cannot change the session's own list.
        return new ArrayList<>(listeners);
    }
}

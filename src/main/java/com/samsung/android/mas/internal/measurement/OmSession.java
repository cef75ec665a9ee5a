/*
 * Base class that builds one OM ad session per ad and drives its lifecycle, while subclasses
 * supply the config, the loaded-event publishing and the event handlers. The constructor activates
 * the SDK and then creates the AdSession and its AdEvents; if creation fails both stay null and
 * the public methods return early. The first registerAdView attaches the views, starts the
 * session, publishes loaded and activates the handlers that getEventHandlers has already created.
 * finish stops the handlers, ends the session in the JS layer and, when it was the last active
 * session, tears down the shared observers.
 */
package com.samsung.android.mas.internal.measurement;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.samsung.android.mas.internal.adevent.AdEventListener;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.DevLogPrefs;
import com.samsung.android.mas.utils.MasLogger;

import activation.OmSdkState;
import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfig;
import adsession.AdSessionContext;
import adsession.AdSessionImpl;
import adsession.VerificationResource;
import cleanup.DelayedCleanup;
import device.AppContext;
import observer.SettingsObserver;
import app.sessionmap.Validator;
import partner.Partner;
import tasks.CleanupTask;
import tracking.ActivityLifecycle;
import tracking.ForegroundCallbacks;
import tracking.JsBridge;
import tracking.SessionRegistry;
import tracking.TrackedView;
import weakref.ViewReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class OmSession {

    /**
     * Null after finish or after a failed creation; registerAdView and getEventHandlers return
     * early when it is null.
     */
    AdSession adSession;
    AdEvents adEvents;

    final List<VerificationResource> verificationResources;
    /**
     * Filled lazily by getEventHandlers, so starting and stopping reach only handlers that have
     * already been created.
     */
    final List<MainThreadAdEventHandler> eventHandlers;
    /**
     * Guards the one-time start in registerAdView; later calls only reattach views.
     */
    boolean started;

    /**
     * Friendly views remembered by trackViews and moved into the session on each attach.
     */
    final WeakViewList viewTracker;

    public OmSession(Context context, List<VerificationResource> verificationResources) {
        activateSdk(context);
        this.verificationResources = new ArrayList<>(verificationResources);
        eventHandlers = new ArrayList<>();
        viewTracker = new WeakViewList();
        // The order matters: createAdSession needs the SDK activated and the verification list
        // set, and createAdEvents needs the session.
        adSession = createAdSession();
        adEvents = createAdEvents();
    }

    private void activateSdk(Context context) {
        OmSdk.initialize(context);
    }

    /**
     * Registers the ad view with the OM SDK and starts the session.
     *
     * @param adView ad view
     */
    public void registerAdView(View adView) {
        if (adView == null) {
            MasLogger.logDebug("OmSession", "View is null");
            return;
        }

        if (adSession == null || adEvents == null) {
            MasLogger.logDebug("OmSession", "AdSession is null due to already finished or error with WebView");
            return;
        }

        DebugLog.logLong("OmSession", "AdSession is started = " + ((AdSessionImpl) adSession).active + ", registerAdView = " + adView + ", already started? = " + started);
        if (started) {
            MasLogger.logDebug("OmSession", "AdSession is already started, just registerAdView");
            attachView(adView);
            return;
        }
        // Set before the start steps, so any later call only reattaches the view, even if one of
        // those steps throws.
        started = true;

        attachView(adView);

        // The session is started before publishLoaded, which asserts that it has started; the
        // handlers are activated last, after loaded is sent.
        adSession.start();
        publishLoaded(adEvents);
        startEventHandlers();
    }

    /**
     * Publishes the 'loaded' event of the ad session.
     */
    public abstract void publishLoaded(AdEvents adEvents);

    public abstract AdSessionConfig createAdSessionConfig();

    /**
     * Remembers friendly views. They are handed to the ad session when the ad view is registered.
     *
     * @param views a list of friendly views
     */
    public void trackViews(List<View> views) {
        viewTracker.addViews(views);
    }

    private void attachView(View adView) {
        AdSessionImpl session = (AdSessionImpl) adSession;
        // A finished session keeps its old view, but friendly-view tracking and the obstruction
        // listener are still refreshed below.
        if (!session.finished) {
            Validator.requireNonNull(adView, "AdView is null");
            // Only a different view replaces the reference, so reattaching the same view neither
            // notifies the publisher nor scans other sessions.
            if ((View) session.adView.get() != adView) {
                session.adView = new ViewReference(adView);
                session.publisher.f();
                // Another session that still holds this view lets go of it
                Collection<AdSessionImpl> sessions = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.adSessions);
                if (sessions != null && !sessions.isEmpty()) {
                    for (AdSessionImpl other : sessions) {
                        // A view belongs to one session at a time, so any other registered session
                        // holding it has its reference cleared.
                        if (other != session && (View) other.adView.get() == adView) {
                            other.adView.clear();
                        }
                    }
                }
            }
        }
        updateViewTracking();
        setupObstructionListener(adView.getContext());
    }

    private void setupObstructionListener(Context context) {
        if (!DevLogPrefs.isObstructionLogEnabled(context)) {
            return;
        }
        ((AdSessionImpl) adSession).obstructionListener = this::onPossibleObstructionsDetected;
    }

    /**
     * Logs the reason and each reported view, then removes itself, so only the first report is
     * logged.
     */
    private void onPossibleObstructionsDetected(String reason, List<View> obstructions) {
        MasLogger.logDebug("OmSession", "onPossibleObstructionsDetected, s = " + reason);
        for (View view : obstructions) {
            MasLogger.logDebug("OmSession", "onPossibleObstructionsDetected, view = " + view);
        }
        ((AdSessionImpl) adSession).obstructionListener = null;
    }


    private void updateViewTracking() {
        // Takes a snapshot of the live friendly views and empties the list, and the session's
        // tracked list is then rebuilt from that snapshot. Example: trackViews([a, b]) followed by
        // registerAdView gives tracked [a, b]; a second registerAdView without trackViews clears
        // tracked and adds nothing.
        List<View> views = viewTracker.getViews();
        viewTracker.clear();

        AdSessionImpl session = (AdSessionImpl) adSession;
        if (!session.finished) {
            session.trackedViews.tracked.clear();
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            session = (AdSessionImpl) adSession;
            if (session.finished) {
                continue;
            }
            List<TrackedView> tracked = session.trackedViews.tracked;
            TrackedView existing = null;
            // Duplicates are added only once, because each view is matched by identity against the
            // views already tracked.
            for (TrackedView trackedView : tracked) {
                if (trackedView.viewRef.get() == view) {
                    existing = trackedView;
                    break;
                }
            }
            if (existing == null) {
                tracked.add(new TrackedView(view));
            }
        }
    }


    /**
     * Can be called more than once: the handlers are stopped each time, but the session work runs
     * only while adSession is non-null and not finished.
     */
    public void finish() {
        stopEventHandlers();

        if (adSession != null) {
            AdSessionImpl publicSession = (AdSessionImpl) adSession;
            if (!publicSession.finished) {
                publicSession.adView.clear();
                if (!publicSession.finished) {
                    publicSession.trackedViews.tracked.clear();
                }
                // Marked finished first; the publisher is still needed for the finishSession call
                // and is released only at the end.
                publicSession.finished = true;
                com.iab.omid.library.samsung.publisher.a_2 publisher = publicSession.publisher;
                WebView webView = publisher.i();
                JsBridge.INSTANCE.callMethod(webView, "finishSession", new Object[]{publisher.a_4});

                SessionRegistry registry = SessionRegistry.INSTANCE;
                // Measured before the removal, so the shutdown below runs only on the change from
                // some active sessions to none.
                boolean hadActiveSessions = registry.activeAdSessions.size() > 0;
                registry.adSessions.remove(publicSession);
                registry.activeAdSessions.remove(publicSession);
                // The last active session is gone: stop the shared work and observers
                if (hadActiveSessions && registry.activeAdSessions.size() <= 0) {
                    AppContext appContext = AppContext.get();
                    DelayedCleanup cleanup = DelayedCleanup.INSTANCE;
                    // Cancels the pending tick and drops the timer handler, then empties the
                    // queued items before posting the cleanup task.
                    Handler timerHandler = DelayedCleanup.timerHandler;
                    if (timerHandler != null) {
                        timerHandler.removeCallbacks(DelayedCleanup.tickRunnable);
                        DelayedCleanup.timerHandler = null;
                    }
                    cleanup.items.clear();
                    DelayedCleanup.mainHandler.post(new CleanupTask(cleanup, 9));
                    ForegroundCallbacks callbacks = ActivityLifecycle.lifecycleCallbacks;
                    // Detaches the lifecycle callbacks from their listener and unregisters the
                    // settings observer from its context's content resolver.
                    callbacks.registered = false;
                    callbacks.listener = null;
                    SettingsObserver observer = (SettingsObserver) appContext.settingsObserver;
                    observer.context.getContentResolver().unregisterContentObserver(observer);
                }
                publicSession.publisher.g();
                publicSession.publisher = null;
                publicSession.obstructionListener = null;
            }
            // Cleared even for a session that had already finished, so registerAdView and
            // getEventHandlers return early afterwards.
            adSession = null;
        }
    }

    private void stopEventHandlers() {
        for (MainThreadAdEventHandler handler : eventHandlers) {
            handler.stop();
        }
    }

    private void startEventHandlers() {
        for (MainThreadAdEventHandler handler : eventHandlers) {
            handler.start();
        }
    }

    /**
     * Creates the subclass handlers on the first call and returns a copy of the list, so callers
     * cannot change the stored one. It returns an empty list when the session was never created or
     * has finished. It must be called before the first registerAdView, or the handlers are never
     * started.
     */
    public List<AdEventListener> getEventHandlers() {
        if (adSession == null || adEvents == null) {
            MasLogger.logDebug("OmSession", "AdSession is null due to already finished or error with WebView");
            return new ArrayList<>();
        }

        if (eventHandlers.isEmpty()) {
            eventHandlers.addAll(createEventHandlers(adSession, adEvents));
        }
        return new ArrayList<>(eventHandlers);
    }

    public abstract List<MainThreadAdEventHandler> createEventHandlers(AdSession adSession, AdEvents adEvents);

    private AdSession createAdSession() {
        AdSessionConfig config = createAdSessionConfig();
        AdSessionContext context = createAdSessionContext();

        // Any failure here, including missing activation, is logged and becomes a null session
        // instead of an exception from the constructor.
        try {
            if (!OmSdkState.activationState.activated) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            Validator.requireNonNull(config, "AdSessionConfiguration is null");
            Validator.requireNonNull(context, "AdSessionContext is null");
            return new AdSessionImpl(config, context);
        } catch (Exception e) {
            MasLogger.logError("OmSession", e.getMessage());
            return null;
        }
    }

    private AdEvents createAdEvents() {
        if (adSession == null) {
            return null;
        }
        AdSessionImpl session = (AdSessionImpl) adSession;
        // Each session gets at most one AdEvents, which is stored on its publisher.
        if (session.publisher.c != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        Validator.assertNotFinished(session);
        AdEvents events = new AdEvents(session);
        session.publisher.c = events;
        return events;
    }

    private AdSessionContext createAdSessionContext() {
        if (TextUtils.isEmpty("Exampleco")) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty("8.7.1")) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        Partner partner = new Partner();
        // Empty if the script asset has not been loaded; OmSdk.initialize in the constructor loads
        // it first.
        String jsScript = OmSdk.getJsScript();
        List<VerificationResource> resources = verificationResources;
        Validator.requireNonNull(jsScript, "OM SDK JS script content is null");
        Validator.requireNonNull(resources, "VerificationScriptResources is null");
        return new AdSessionContext(partner, jsScript, resources);
    }

}

/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AdSession {
    final AdSessionConfiguration configuration;
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<WeakReference<View>> friendlyObstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private PossibleObstructionListener possibleObstructionListener;
    boolean started;
    boolean finished;
    boolean impressionOccurred;
    boolean loaded;

    private AdSession(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!com.iab.omid.library.samsung.Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("AdSessionConfiguration and AdSessionContext are required");
        }
        return new AdSession(configuration);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public void start() {
        if (!finished) {
            started = true;
        }
    }

    public void finish() {
        started = false;
        finished = true;
        friendlyObstructions.clear();
        adView = null;
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = new WeakReference<>(view);
        }
    }

    public View getAdView() {
        return adView != null ? adView.get() : null;
    }

    /**
     * The purpose and detailed reason are ignored here, while the real SDK keeps them with each
     * obstruction.
     */
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (!finished && view != null) {
            friendlyObstructions.add(new WeakReference<>(view));
        }
    }

    public void removeAllFriendlyObstructions() {
        if (!finished) {
            friendlyObstructions.clear();
        }
    }

    /**
     * The listener is only stored and this stub never calls it, unlike the Open Measurement SDK,
     * which reports views that may obstruct the ad to it.
     */
    public void setPossibleObstructionListener(PossibleObstructionListener listener) {
        possibleObstructionListener = listener;
    }

    void checkActive() {
        if (!started || finished) {
            throw new IllegalStateException("AdSession is not started or already finished");
        }
    }
}

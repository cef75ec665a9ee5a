/*
 * Runs ad loading and showing for one JS bridge on the main thread. The bridge's onRequest and
 * onPrefetch calls post AdLoadTask jobs, which call back into requestAd or fetchAd. A prefetch
 * loads through a CacheFillListener that stores the ad in the shared AdCache. A request uses a
 * valid cached ad, takes over a matching running load, or starts its own load, and then shows the
 * result. pendingLoader, pendingFetch and showPending track the load and show in progress, and the
 * close callback and host pause and resume act on them.
 */
package com.samsung.android.mas.internal.web;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.android.mas.ads.AdException;
import com.samsung.android.mas.ads.InterstitialAd;
import com.samsung.android.mas.ads.InterstitialAdLoader;
import com.samsung.android.mas.internal.web.javascript.AdRequestListener;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.web.WebAdClientLifecycleListener;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

public class WebAdController implements WebAdClientLifecycleListener, AdRequestListener {
    private static final String TAG = "WebAdController";
    // Safety timeout in milliseconds after which the pending show state is cleared
    private static final long INTENT_DISPATCH_TIMEOUT = 2000L;

    private final boolean rewarded;
    private final WebAdLifecycleListener listener;
    private final AdCache adCache;
    /**
     * The handler is tied to the main looper, so posted load tasks and the show timeout run one at
     * a time on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private InterstitialAdLoader pendingLoader;
    /**
     * Set only while the pending load is a prefetch. It is null for a request's load, or after a
     * request has taken the prefetch over.
     */
    private CacheFillListener pendingFetch;
    /**
     * True from an ad's show until the 2000 ms timeout or the close callback. While it is true,
     * requestAd fails with code 104.
     */
    private boolean showPending;

    public WebAdController(WebAdLifecycleListener listener, boolean rewarded) {
        this.listener = listener;
        // Closing a shown ad resets the controller: it calls deRegisterAdListener on the pending
        // loader and drops every queued task along with the show timeout.
        listener.setOnClosedListener(this::reset);

        this.rewarded = rewarded;

        adCache = AdCache.getInstance();
    }

    @Override
    public void onRequest(InterstitialAdLoader loader, String adId, String contentId) {
        handler.post(new AdLoadTask(this, loader, adId, contentId, 1)); // requestAd
    }

    @Override
    public void onPrefetch(InterstitialAdLoader loader, String adId, String contentId) {
        handler.post(new AdLoadTask(this, loader, adId, contentId, 0)); // fetchAd
    }

    public void requestAd(InterstitialAdLoader loader, String adId, String contentId) {
        if (showPending) {
            MasLogger.logError(TAG, "Previous Ad is going to be shown");
            listener.onAdFailedToLoad(
                    104,
                    "Previous Ad is still loading or going to be shown");
            return;
        }

        // The ad is removed rather than read, so a cached ad is handed out only once. An expired
        // ad is dropped here, and a new load follows.
        InterstitialAd ad = adCache.remove(adId, contentId);
        if (isValidAd(ad)) {
            configureAd(ad);
            listener.onAdLoaded();
            dispatchAdLaunch(ad);
            return;
        }

        InterstitialAd.InterstitialAdListener adListener = new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                WebAdController.this.configureAd(ad);
                WebAdController.this.listener.onAdLoaded();
                dispatchAdLaunch(ad);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                handleLoadFailure(error);
            }
        };

        // When a load is already running, for example a prefetch for the same ad, its listener is
        // swapped so that result is shown instead. The loader passed in is then not used. A
        // prefetch for another ad keeps filling the cache.
        if (isLoading() && (pendingFetch == null
                || (TextUtils.equals(pendingFetch.adId, adId) && TextUtils.equals(pendingFetch.contentId, contentId)))) {
            // Clearing pendingFetch marks the running load as a request's load, so any further
            // request made while it runs, for any ad, takes it over again.
            pendingFetch = null;
            pendingLoader.setAdListener(adListener);
            return;
        }

        // Reached when nothing is loading, or when a prefetch for another ad is running.
        // pendingLoader and pendingFetch then point at this request's load.
        loadWithListener(loader, adListener);
    }

    private void loadWithListener(InterstitialAdLoader loader, InterstitialAd.InterstitialAdListener adListener) {
        pendingLoader = loader;
        // pendingFetch keeps the ids of a cache fill so that requestAd can match them; a request's
        // listener leaves it null.
        pendingFetch = adListener instanceof CacheFillListener ? (CacheFillListener) adListener : null;
        pendingLoader.setAdListener(adListener);

        try {
            pendingLoader.loadAd();
        } catch (AdException e) {
            MasLogger.logError(TAG, "loadAd returned error " + e.getMessage());
            listener.onAdFailedToLoad(203, e.getMessage());
            deregisterListener();
        }
    }

    private boolean isValidAd(InterstitialAd ad) {
        return ad != null && !ad.isExpired();
    }

    private void configureAd(InterstitialAd ad) {
        ad.setRewardType(rewarded);
        ad.setAdLifecycleListener(listener);
    }

    public boolean isLoading() {
        return pendingLoader != null && pendingLoader.isAdLoading();
    }

    private void reRegisterListener() {
        if (pendingLoader != null) {
            pendingLoader.reRegisterAdListener();
        }

    }

    private void deregisterListener() {
        if (pendingLoader != null) {
            pendingLoader.deRegisterAdListener();
        }
    }

    private void dispatchAdLaunch(InterstitialAd ad) {
        MasLogger.logError(TAG, "dispatchAdLaunch!!");
        showAd(ad);
        markShowPending();
    }

    public void showAd(InterstitialAd ad) {
        ad.show();
    }

    private void markShowPending() {
        showPending = true;
        handler.postDelayed(this::clearShowPending, INTENT_DISPATCH_TIMEOUT);
    }

    private void clearShowPending() {
        showPending = false;
    }

    private void cancelPending() {
        // Passing null removes every callback and message on this handler, including AdLoadTask
        // jobs posted but not yet run, not only the show timeout.
        handler.removeCallbacksAndMessages(null);
        clearShowPending();
    }

    private void handleLoadFailure(int reason) {
        MasLogger.logError(TAG, "Ad Load Failed! error=" + reason);
        listener.onAdFailedToLoad(reason, "");
        deregisterListener();
    }

    private void reset() {
        deregisterListener();
        cancelPending();
    }

    @Override
    public void onClientActive() {
        reRegisterListener();
    }

    @Override
    public void onClientInactive() {
        // If the host pauses while a load runs, the load fails for the page with code 203 and its
        // listener is deregistered. onClientActive later asks the loader to re-register.
        if (isLoading()) {
            listener.onAdFailedToLoad(203, "Activity is paused by user");
            deregisterListener();
        }
    }

    private void fetchAd(InterstitialAdLoader loader, String adId, String contentId) {
        // A prefetch never interrupts a running load, whether it is a request or another prefetch;
        // the prefetch is dropped, not queued.
        if (isLoading()) {
            MasLogger.logError(TAG, "Previous Ad is still loading");
            return;
        }

        InterstitialAd ad = adCache.get(adId, contentId);
        // A valid ad already cached for these ids makes the fetch unnecessary. An expired one
        // stays cached until a request removes it or a new fill replaces it.
        if (isValidAd(ad)) {
            return;
        }

        loadWithListener(loader, new CacheFillListener(adId, contentId));
    }

    private void queueFetch(InterstitialAdLoader loader, String adId, String contentId) {
        fetchAd(loader, adId, contentId);
    }

    private void queueRequest(InterstitialAdLoader loader, String adId, String contentId) {
        requestAd(loader, adId, contentId);
    }

    public static void runRequest(WebAdController controller, InterstitialAdLoader loader, String adId, String contentId) {
        controller.queueRequest(loader, adId, contentId);
    }

    public static void runFetch(WebAdController controller, InterstitialAdLoader loader, String adId, String contentId) {
        controller.queueFetch(loader, adId, contentId);
    }

    /**
     * Listens to prefetch loads: it stores a loaded ad under the ids it was built with and only
     * logs failures, so the page is never told about a prefetch result.
     */
    public class CacheFillListener implements InterstitialAd.InterstitialAdListener {
        private final String adId;
        private final String contentId;

        public CacheFillListener(String adId, String contentId) {
            this.adId = adId;
            this.contentId = contentId;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            adCache.put(adId, contentId, ad);
        }

        @Override
        public void onAdFailedToLoad(int reason) {
            MasLogger.logError(TAG, "Ad fetch Failed! error=" + reason);
        }
    }
}

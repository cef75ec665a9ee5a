/*
 * Base for the objects a WebView exposes to page script. Script calls register callback function
 * names on a shared event handler and ask for ads by id. prefetchAd and requestAd build a loader
 * through the subclass factory, copy in the game title and content id, and pass it to the
 * AdRequestListener. After detach, both calls only log and return.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.webkit.JavascriptInterface;

import com.samsung.android.mas.ads.InterstitialAdLoader;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.web.javascript.JSEventHandler;

public abstract class BaseAdJsInterface {
    private final JSEventHandler handler;
    private final AdRequestListener listener;

    /**
     * Set by the page through setGameTitle and copied into each loader built afterwards; it is
     * null until then.
     */
    private String gameTitle;
    private String contentId;

    /**
     * Once true it is never reset, so a detached bridge stays inert.
     */
    private boolean detached = false;

    public BaseAdJsInterface(JSEventHandler handler, AdRequestListener listener, String contentId) {
        this.handler = handler;
        this.listener = listener;
        this.contentId = contentId;
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return "8.7.1";
    }

    @JavascriptInterface
    public int getSdkVersionCode() {
        return 122;
    }

    @JavascriptInterface
    public void setOnAdLoadedListener(String functionName) {
        // The first argument is the event name the handler dispatches under; the second is the
        // page's function to call for that event.
        addListener("onAdLoaded", functionName);
    }

    @JavascriptInterface
    public void setOnAdFailedToLoadListener(String functionName) {
        addListener("onAdFailedToLoad", functionName);
    }

    @JavascriptInterface
    public void setOnAdClosedListener(String functionName) {
        addListener("onAdClosed", functionName);
    }

    @JavascriptInterface
    public void clearListeners() {
        clearAllListeners();
    }

    @JavascriptInterface
    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    @JavascriptInterface
    public void prefetchAd(String adId) {
        if (detached) {
            MasLogger.logDebugFor(this, "prefetchAd - " + contentId + " JS Interface is already detached");
            return;
        }

        // A prefetch uses the subclass's preloader and a request uses its regular loader; both
        // receive the same title and content id.
        InterstitialAdLoader loader = createPreloader(adId);
        loader.setGameTitle(gameTitle);
        loader.setContentId(contentId);

        listener.onPrefetch(loader, adId, contentId);
    }

    public abstract InterstitialAdLoader createPreloader(String adId);

    @JavascriptInterface
    public void requestAd(String adId) {
        if (detached) {
            MasLogger.logDebugFor(this, "requestAd - " + contentId + " JS Interface is already detached");
            return;
        }

        InterstitialAdLoader loader = createAdLoader(adId);
        loader.setGameTitle(gameTitle);
        loader.setContentId(contentId);

        listener.onRequest(loader, adId, contentId);
    }

    public abstract InterstitialAdLoader createAdLoader(String adId);

    public void addListener(String listenerMethodName, String functionName) {
        handler.addEventListener(listenerMethodName, functionName);
    }

    public void detach() {
        detached = true;
    }

    private void clearAllListeners() {
        handler.clearEventListeners();
    }
}

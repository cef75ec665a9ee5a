/*
 * Bridges a WebView page and native interstitial ad loading. The page calls the
 * @JavascriptInterface methods to register callback function names for the load, load-failure and
 * close events with the shared JSEventHandler, to set a game title if it has one, and then to ask
 * for an ad or a prefetch. Each request builds a new loader through the subclass factory, stamps
 * it with the current game title and content id, and passes it to the AdRequestListener. After
 * detach(), request and prefetch calls are logged and dropped, while listener registration and
 * clearing still work.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.webkit.JavascriptInterface;

import com.samsung.android.mas.ads.InterstitialAdLoader;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.web.javascript.JSEventHandler;

/**
 * A Javascript Interface to interact between the ad and native SDK.
 * Event listeners registered here relay the events back to the ad.
 */
public abstract class InterstitialAdJsInterface {

    private final JSEventHandler eventHandler;
    private final AdRequestListener listener;
    private String gameTitle;
    private String contentId;
    /**
     * Only detach() sets this and nothing here clears it, so a detached interface stays detached.
     */
    private boolean detached = false;

    public InterstitialAdJsInterface(JSEventHandler eventHandler, AdRequestListener listener, String contentId) {
        this.eventHandler = eventHandler;
        this.listener = listener;
        this.contentId = contentId;
    }

    public void addListener(String eventName, String callback) {
        eventHandler.addEventListener(eventName, callback);
    }

    public void detach() {
        this.detached = true;
    }

    /**
     * Called once per request or prefetch, so every call from the page gets its own loader for the
     * given source.
     */
    public abstract InterstitialAdLoader createAdLoader(String source);
    public abstract InterstitialAdLoader createPreloader(String source);

    @JavascriptInterface
    public void clearListeners() {
        removeAllListeners();
    }

    @JavascriptInterface
    public String getSdkVersion() {
        // Same string this SDK sends in its x-mas-sdkversion request header.
        return "8.5.3";
    }

    @JavascriptInterface
    public int getSdkVersionCode() {
        return 114;
    }

    @JavascriptInterface
    public void prefetchAd(String source) {
        if (detached) {
            Logger.debugWithTag(this, "prefetchAd - " + contentId + " JS Interface is already detached");
            return;
        }
        InterstitialAdLoader preloader = createPreloader(source);
        // The title is whatever the page last set, or null if setGameTitle was not called before
        // this request.
        preloader.setGameTitle(gameTitle);
        preloader.setContentId(contentId);
        listener.onPrefetch(preloader, source, contentId);
    }

    @JavascriptInterface
    public void requestAd(String source) {
        if (detached) {
            Logger.debugWithTag(this, "requestAd - " + contentId + " JS Interface is already detached");
            return;
        }
        InterstitialAdLoader loader = createAdLoader(source);
        loader.setGameTitle(gameTitle);
        loader.setContentId(contentId);
        listener.onRequest(loader, source, contentId);
    }

    @JavascriptInterface
    public void setGameTitle(String title) {
        this.gameTitle = title;
    }

    @JavascriptInterface
    public void setOnAdLoadedListener(String funcName) {
        addListener("onAdLoaded", funcName);
    }

    @JavascriptInterface
    public void setOnAdFailedToLoadListener(String funcName) {
        addListener("onAdFailedToLoad", funcName);
    }

    @JavascriptInterface
    public void setOnAdClosedListener(String funcName) {
        addListener("onAdClosed", funcName);
    }

    private void removeAllListeners() {
        eventHandler.clearEventListeners();
    }
}

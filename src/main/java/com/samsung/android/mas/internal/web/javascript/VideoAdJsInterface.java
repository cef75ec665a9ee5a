/*
 * Supplies video loaders for the base bridge: both factory methods build a video loader or
 * preloader from the stored context, the ad id and the subclass's isSkippable answer. It also lets
 * the page register callbacks for playback start, completion and errors on the shared event
 * handler.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.samsung.android.mas.ads.InterstitialAdLoader;
import com.samsung.android.mas.ads.InterstitialVideoAdLoader;
import com.samsung.android.mas.ads.InterstitialVideoAdPreloader;
import com.samsung.android.mas.web.javascript.JSEventHandler;

public abstract class VideoAdJsInterface extends BaseAdJsInterface {

    private final Context context;

    public VideoAdJsInterface(Context context,
                              JSEventHandler handler,
                              AdRequestListener listener,
                              String contentId) {
        super(handler, listener, contentId);
        this.context = context;
    }

    @Override
    public InterstitialAdLoader createAdLoader(String adId) {
        return new InterstitialVideoAdLoader(context, isSkippable(), adId);
    }

    @Override
    public InterstitialAdLoader createPreloader(String adId) {
        return new InterstitialVideoAdPreloader(context, isSkippable(), adId);
    }

    /**
     * Sets the skippable flag passed to every loader and preloader this bridge creates; it is read
     * again at each creation.
     */
    public abstract boolean isSkippable();

    @JavascriptInterface
    public void setOnVideoCompletedListener(String functionName) {
        addListener("onAdCompleted", functionName);
    }

    @JavascriptInterface
    public void setOnVideoStartedListener(String functionName) {
        addListener("onAdStarted", functionName);
    }

    @JavascriptInterface
    public void setOnVideoPlaybackErrorListener(String functionName) {
        addListener("onAdPlaybackError", functionName);
    }
}

/*
 * Binds two ad JavaScript bridges into one WebView for a single content id and relays host
 * lifecycle events to their controllers. For each ad type, attach builds an event handler, a
 * controller and a bridge object, registers the bridge under its mapped name, and keeps both the
 * bridge and the controller in lists. notifyActive and notifyInactive walk the controllers. detach
 * unregisters the names, marks every bridge detached so later script calls are ignored, and
 * empties both lists.
 */
package com.samsung.android.mas.internal.web;

import android.content.Context;
import android.webkit.WebView;

import com.samsung.android.mas.internal.web.javascript.BaseAdJsInterface;
import com.samsung.android.mas.internal.web.javascript.PlainVideoJsInterface;
import com.samsung.android.mas.internal.web.javascript.SkipTimerVideoJsInterface;
import com.samsung.android.mas.internal.web.javascript.VideoAdJsInterface;
import com.samsung.android.mas.web.WebAdClientLifecycleListener;
import com.samsung.android.mas.web.javascript.JSEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebAdClientManager {
    /**
     * Maps each ad type to the name the page's script uses. Types 6 and 7 are the only ones
     * addInterface accepts; any other type throws.
     */
    private static final Map<Integer, String> interfaceNames = new HashMap<>();
    static {
        interfaceNames.put(6, "SamsungInterstitialAds");
        interfaceNames.put(7, "SamsungRewardedAds");
    }

    private final List<WebAdClientLifecycleListener> lifecycleListeners = new ArrayList<>();
    private final List<BaseAdJsInterface> jsInterfaces = new ArrayList<>();

    private final String contentId;

    public WebAdClientManager(String contentId) {
        this.contentId = contentId;
    }

    public void attach(Context context, WebView webView) {
        for (int adType: interfaceNames.keySet()) {
            addInterface(context, webView, adType);
        }
    }

    private void addInterface(Context context, WebView webView, int adType) {
        VideoAdJsInterface jsInterface;
        // Each bridge gets its own event handler, shared with its controller, so events for one ad
        // type reach the callbacks registered through that bridge.
        JSEventHandler eventHandler = new JSEventHandler(webView);
        WebAdController controller;
        switch (adType) {
            case 6:
                // The boolean is the controller's rewarded flag: false for type 6 with a
                // skip-timer bridge, true for type 7 with a plain bridge.
                controller = new WebAdController(eventHandler, false);
                jsInterface = new SkipTimerVideoJsInterface(context, eventHandler, controller, contentId);
                break;
            case 7:
                controller = new WebAdController(eventHandler, true);
                jsInterface = new PlainVideoJsInterface(context, eventHandler, controller, contentId);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + adType);
        }
        webView.addJavascriptInterface(jsInterface, interfaceNames.get(adType));
        jsInterfaces.add(jsInterface);
        lifecycleListeners.add(controller);
    }

    public void detach(WebView webView) {
        if (webView != null) {
            for (String interfaceName: interfaceNames.values()) {
                webView.removeJavascriptInterface(interfaceName);
            }
        }

        lifecycleListeners.clear();

        for (BaseAdJsInterface jsInterface: jsInterfaces) {
            jsInterface.detach();
        }
        jsInterfaces.clear();
    }

    public void notifyActive() {
        for (WebAdClientLifecycleListener listener: lifecycleListeners) {
            if (listener != null) {
                listener.onClientActive();
            }
        }
    }

    public void notifyInactive() {
        for (WebAdClientLifecycleListener listener: lifecycleListeners) {
            if (listener != null) {
                listener.onClientInactive();
            }
        }
    }
}

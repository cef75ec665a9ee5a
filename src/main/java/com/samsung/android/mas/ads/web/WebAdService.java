/*
 * Connects a WebView to an ad client manager and ties that manager to a lifecycle. injectWebView
 * builds a manager for the client id and attaches it to the view using the application context. It
 * then registers an observer that wraps the manager. releaseResources detaches the manager and
 * unregisters the observer. Both live in static fields, so one pair is held for the whole process,
 * and each successful injectWebView replaces the previous pair.
 */
package com.samsung.android.mas.ads.web;

import android.content.Context;
import android.webkit.WebView;

import com.samsung.android.mas.internal.web.WebAdClientManager;
import com.samsung.android.mas.internal.web.WebAdLifecycleObserver;
import com.samsung.android.mas.utils.MasLogger;

import androidx.lifecycle.Lifecycle;

public class WebAdService {
    private static WebAdClientManager controller;
    private static WebAdLifecycleObserver lifecycleObserver;

    private WebAdService() {

    }

    public static void injectWebView(Context context, Lifecycle resultCallback, WebView webView, String clientId) {
        // All three must be non-null before anything is built, so a rejected call leaves any
        // earlier manager and observer untouched.
        if (context == null || webView == null || resultCallback == null) {
            MasLogger.logError("WebAdService", "Cannot inject null context or null LifeCycle or null WebView.");
            return;
        }
        controller = new WebAdClientManager(clientId);
        lifecycleObserver = new WebAdLifecycleObserver(controller);
        controller.attach(context.getApplicationContext(), webView);
        resultCallback.addObserver(lifecycleObserver);
    }

    public static void releaseResources(Lifecycle resultCallback, WebView webView) {
        // Detaching runs before the lifecycle null check, so a null lifecycle still releases the
        // WebView but leaves the observer registered.
        if(controller != null) {
            controller.detach(webView);
            controller = null;
        }

        if (resultCallback == null) {
            MasLogger.logError("WebAdService", "Cannot releaseResources with null Lifecycle.");
            return;
        }

        if(lifecycleObserver != null) {
            resultCallback.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }
}

/*
 * Forwards ad lifecycle events into a WebView as JavaScript calls, using JavaScript function names
 * registered per event name. Each lifecycle callback calls callJavaScript with its event name.
 * callJavaScript looks up the registered function, builds a javascript: URL with buildScript and
 * loads it into the WebView if the view still exists. The close event also notifies an optional
 * native OnClosedListener after the script is sent.
 */
package com.samsung.android.mas.web.javascript;

import android.webkit.WebView;

import com.samsung.android.mas.utils.DebugLog;

import java.lang.ref.WeakReference;

/**
 * Class is responsible for webview javascript events from the MAS SDK
 * based on webview lifecycle.
 */
public class JSEventHandler implements WebAdLifecycleListener {

    /**
     * Held weakly so this handler does not keep the WebView alive; once it is collected, calls
     * become no-ops.
     */
    private final WeakReference<WebView> viewRef;
    /**
     * Maps event names to the JavaScript function names added through addEventListener.
     */
    private final JSEventListener eventListener;

    /**
     * Set through setOnClosedListener and read only in onAdClosed.
     */
    private OnClosedListener onClosedListener;

    public JSEventHandler(WebView webView) {
        this.viewRef = new WeakReference<>(webView);
        this.eventListener = new JSEventListener();
    }

    public void callJavaScript(String eventName, Object... args) {
        String jsFunction = eventListener.getListener(eventName);
        // No registered function for this event means there is nothing to call, so the WebView is
        // not touched.
        if (jsFunction == null) {
            return;
        }

        WebView view = viewRef.get();
        if (view == null) {
            return;
        }

        // Loading a javascript: URL runs the script in the page's current context.
        view.loadUrl(buildScript(jsFunction, args));
        DebugLog.logLong(
            "JSEventHandler",
            "callJavaScript: event = " + eventName + ", listener = " + jsFunction);
    }

    public void addEventListener(String eventName, String jsFunction) {
        eventListener.addListener(eventName, jsFunction);
    }

    /**
     * Example: buildScript("cb", 3, "it's", null) gives
     * javascript:try{cb(3,'it\'s');}catch(error){console.error(error.message);}, so a failing page
     * function is logged to the console rather than thrown.
     */
    public String buildScript(String jsFunction, Object... args) {
        StringBuilder script = new StringBuilder("javascript:try{")
            .append(jsFunction)
            .append("(");
        String separator = "";
        for (Object arg : args) {
            // Null arguments are dropped, so later arguments shift left one position.
            if (arg == null) {
                continue;
            }
            script.append(separator);
            // Only String arguments are quoted; numbers and other objects go in bare as their
            // toString text.
            boolean stringObj = arg instanceof String;
            if (stringObj) {
                script.append("'");
            }
            // Escape backslashes first so the quote escaping cannot be undone
            script.append(arg.toString().replace("\\", "\\\\").replace("'", "\\'"));
            if (stringObj) {
                script.append("'");
            }
            // The separator is set only after an argument is written, so skipped nulls never leave
            // empty slots.
            separator = ",";
        }
        script.append(");}catch(error){console.error(error.message);}");
        return script.toString();
    }

    public void clearEventListeners() {
        eventListener.clear();
    }

    @Override
    public void setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
    }

    @Override
    public void onAdLoaded() {
        callJavaScript("onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        // If message is null, the page function receives only the code.
        callJavaScript("onAdFailedToLoad", code, message);
    }

    @Override
    public void onAdStarted() {
        callJavaScript("onAdStarted");
    }

    @Override
    public void onAdPlaybackError() {
        callJavaScript("onAdPlaybackError");
    }

    @Override
    public void onAdSkipTimeElapsed() {
        callJavaScript("onAdSkipTimeElapsed");
    }

    @Override
    public void onAdCompleted() {
        callJavaScript("onAdCompleted");
    }

    @Override
    public void onAdClosed() {
        callJavaScript("onAdClosed");
        // Reading the field once into a local keeps the null check and the call on the same
        // reference.
        OnClosedListener listener = onClosedListener;
        if (listener != null) {
            listener.onClosed();
        }
    }

}

/*
 * Exposes native MRAID commands to page JavaScript. Each method takes a hash that selects a
 * listener from the map and forwards the call; hashes with no entry are ignored. MraidWebView
 * registers this object with the single key "global", which matches the hash given to its injected
 * script. Methods marked JavascriptInterface are called on a WebView background thread, so
 * listeners must move UI work to the main thread themselves.
 */
package com.samsung.android.mas.internal.mraid;

import android.webkit.JavascriptInterface;

import com.samsung.android.mas.utils.JsonConverter;

import java.util.Map;

public class MraidJsInterface<T extends MraidListener> {

    /**
     * Stored as given, not copied, so later changes to the caller's map change which hashes
     * resolve.
     */
    private final Map<String, T> listeners;

    public MraidJsInterface(Map<String, T> listeners) {
        // A null map is rejected here, so the lookups below never need a null check.
        if (listeners == null) {
            throw new IllegalArgumentException("listener should not be null");
        }

        this.listeners = listeners;
    }

    @JavascriptInterface
    public void close(String hash) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.close();
        }
    }

    @JavascriptInterface
    public void createCalendarEvent(String hash, String url) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.createCalendarEvent(url);
        }
    }

    @JavascriptInterface
    public void expand(String hash, String url) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.expand(url);
        }
    }

    @JavascriptInterface
    public String getScript(String hash) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            return listener.getScript();
        }

        // An unknown hash yields an empty string rather than null.
        return "";
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return "8.7.1";
    }

    @JavascriptInterface
    public void open(String hash, String url) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.open(url);
        }
    }

    @JavascriptInterface
    public void playVideo(String hash, String url) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.playVideo(url);
        }
    }

    @JavascriptInterface
    public void resize(String hash, String paramsString) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            // The JSON is parsed only when a listener exists, so an unknown hash never reaches the
            // parser.
            ResizeParams resizeParams = parseResize(paramsString);
            listener.resize(resizeParams);
        }
    }

    @JavascriptInterface
    public void setOrientationProperty(String hash, boolean allowOrientationChange, String forceOrientation) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.setOrientationProperty(allowOrientationChange, forceOrientation);
        }
    }

    @JavascriptInterface
    public void storePicture(String hash, String url) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.storePicture(url);
        }
    }

    @JavascriptInterface
    public void unload(String hash) {
        MraidListener listener = listeners.get(hash);
        if (listener != null) {
            listener.unload();
        }
    }

    private ResizeParams parseResize(String paramsString) {
        JsonConverter converter = new JsonConverter();
        return converter.fromJson(paramsString, ResizeParams.class);
    }

}

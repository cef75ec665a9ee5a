/*
 * Video ad JS interface whose isSkippable() returns false and which lets the page register a
 * callback for the onAdSkipTimeElapsed event through the same event handler as the other ad
 * listeners.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.samsung.android.mas.web.javascript.JSEventHandler;

public class SkipTimeVideoAdJsInterface extends VideoAdJsInterface {
    public SkipTimeVideoAdJsInterface(Context context, JSEventHandler eventHandler, AdRequestListener listener, String contentId) {
        super(context, eventHandler, listener, contentId);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @JavascriptInterface
    public void setOnSkipTimeElapsedListener(String funcName) {
        addListener("onAdSkipTimeElapsed", funcName);
    }
}

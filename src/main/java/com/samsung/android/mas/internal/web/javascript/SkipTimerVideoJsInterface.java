/*
 * Video ad bridge whose loaders are built as not skippable, paired by the manager with the
 * non-rewarded controller for type 6. It also lets the page register a function for the
 * onAdSkipTimeElapsed event.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.samsung.android.mas.web.javascript.JSEventHandler;

public class SkipTimerVideoJsInterface extends VideoAdJsInterface {
    public SkipTimerVideoJsInterface(Context context,
                                     JSEventHandler jsEventHandler,
                                     AdRequestListener listener,
                                     String contentId) {
        super(context, jsEventHandler, listener, contentId);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @JavascriptInterface
    public void setOnSkipTimeElapsedListener(String functionName) {
        addListener("onAdSkipTimeElapsed", functionName);
    }
}

/*
 * Video ad JS interface that behaves like its VideoAdJsInterface parent, except that isSkippable()
 * always returns true.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.content.Context;

import com.samsung.android.mas.web.javascript.JSEventHandler;

public class PreloadVideoAdJsInterface extends VideoAdJsInterface {
    public PreloadVideoAdJsInterface(Context context, JSEventHandler eventHandler, AdRequestListener listener, String contentId) {
        super(context, eventHandler, listener, contentId);
    }

    @Override
    public boolean isSkippable() {
        return true;
    }
}

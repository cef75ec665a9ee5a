/*
 * Video ad bridge whose loaders are built as skippable. The manager pairs it with the rewarded
 * controller under type 7, and it adds no script calls beyond those it inherits.
 */
package com.samsung.android.mas.internal.web.javascript;

import android.content.Context;

import com.samsung.android.mas.web.javascript.JSEventHandler;

public class PlainVideoJsInterface extends VideoAdJsInterface {

    public PlainVideoJsInterface(Context context,
                                         JSEventHandler jsEventHandler,
                                         AdRequestListener listener,
                                         String contentId) {
        super(context, jsEventHandler, listener, contentId);
    }

    @Override
    public boolean isSkippable() {
        return true;
    }
}

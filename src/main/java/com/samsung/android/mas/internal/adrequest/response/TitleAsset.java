/*
 * Title text of a native asset; getText returns it as stored and logs a debug line when it is
 * missing.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.samsung.android.mas.utils.Logger;

class TitleAsset {
    private static final String TAG = "TitleResponse";
    private String text;

    public TitleAsset() {
    }

    public String getText() {
        if (text == null) {
            Logger.debug(TAG, "Invalid title");
        }
        return text;
    }
}

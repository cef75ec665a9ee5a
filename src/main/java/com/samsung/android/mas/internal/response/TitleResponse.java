/*
 * Title asset of a native response; getText yields null, with a debug log, when text is absent.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.internal.util.Logger;

class TitleResponse {
    private static final String TAG = "TitleResponse";
    private String text;
    private int len;

    String getText() {
        if (text != null) {
            return text;
        }

        Logger.debug(TAG, "Invalid title");
        return null;
    }
}

/*
 * Supplies a fixed WebView-style user agent string when SystemUtils.isOneUi95OrLater is true and
 * null otherwise, so callers must handle null.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.SystemUtils;

final class UserAgentProvider {

    public static String getUserAgent(Context context) {
        if (SystemUtils.isOneUi95OrLater(context)) {
            return "Mozilla/5.0 (Linux; Android 10; K; wv) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Version/1.0 Chrome/1.000 Mobile Safari/1.0";
        }
        return null;
    }
}
